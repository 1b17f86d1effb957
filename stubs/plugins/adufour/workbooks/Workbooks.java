// Stand-in for the Workbooks plugin: show() prints the workbook.
package plugins.adufour.workbooks;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class Workbooks {
	public static Workbook createEmptyWorkbook()
	{
		return new HSSFWorkbook();
	}
	
	public static IcySpreadSheet getSheet(Workbook wb, String name)
	{
		// Always creates a sheet, and POI refuses a name already in use, whereas the plugin
		// returns the existing sheet.
		return new IcySpreadSheet(wb.createSheet(name));
	}
	
	public static void show(Workbook wb, String title)
	{
		DataFormatter formatter = new DataFormatter();
		for (Sheet sheet : wb)
		{
			System.out.println(title + ": " + sheet.getSheetName());
			for (Row row : sheet)
			{
				for (int c = 0; c < row.getLastCellNum(); c++)
					System.out.print((c > 0 ? "\t" : "") + formatter.formatCellValue(row.getCell(c)));
				System.out.println();
			}
		}
	}
}
