// Stand-in for the Workbooks plugin.
package plugins.adufour.workbooks;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;

public class IcySpreadSheet {
	private final Sheet sheet;
	
	public IcySpreadSheet(Sheet sheet)
	{
		this.sheet = sheet;
	}
	
	public void setRow(int row, Object... values)
	{
		for (int c = 0; c < values.length; c++)
			setValue(row, c, values[c]);
	}
	
	public void setValue(int row, int column, Object value)
	{
		Cell cell = (sheet.getRow(row) != null ? sheet.getRow(row) : sheet.createRow(row))
				.createCell(column);
		if (value instanceof Number) cell.setCellValue(((Number) value).doubleValue());
		else cell.setCellValue(String.valueOf(value));
	}
}
