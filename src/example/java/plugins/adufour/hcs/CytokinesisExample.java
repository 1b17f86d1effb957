// The start: does Icy's part, running Cytokinesis on image files, one field each.
package plugins.adufour.hcs;

import icy.image.IcyBufferedImage;
import icy.sequence.Sequence;

import java.io.File;

import javax.imageio.ImageIO;

public class CytokinesisExample {
	public static void main(String[] args) throws Exception
	{
		Cytokinesis plugin = new Cytokinesis();
		plugin.initialize();
		for (int t = 0; t < args.length; t++)
		{
			// the pages (all alike), then their bands, are the channels
			var in = ImageIO.createImageInputStream(new File(args[t]));
			var reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			var page = reader.read(0).getRaster();
			int w = page.getWidth(), h = page.getHeight(), bands = page.getNumBands();
			// One channel per band of each page: 3 one-band pages give 3 channels, 2 three-band
			// pages give 6.
			var image = new IcyBufferedImage(w, h, reader.getNumImages(true) * bands);
			for (int c = 0; c < image.getSizeC(); c++)
			{
				// Page 0 was read before the loop; with 3 bands, c = 3 reads page 1 and c = 6
				// reads page 2.
				if (c > 0 && c % bands == 0) page = reader.read(c / bands).getRaster();
				page.getSamples(0, 0, w, h, c % bands, image.getDataXYAsDouble(c));
			}
			// The first file makes the sequence, and each later file becomes time point t.
			if (t == 0) plugin.ezSeq.setValue(new Sequence(image));
			else plugin.ezSeq.getValue().setImage(t, 0, image);
			// The name always comes from the first file, with its last extension dropped:
			// "plate.ome.tif" gives "plate.ome".
			plugin.ezSeq.getValue().setName(new File(args[0]).getName().replaceFirst("\\.[^.]*$", ""));
		}
		plugin.tub_channel.setValue(1);
		plugin.mklp1_channel.setValue(2);
		try
		{
			plugin.execute();
		}
		catch (RuntimeException e)
		{
			// A failure in execute, such as an unset input, ends the run with exit status 1 after
			// its message.
			System.err.println(e.getMessage());
			System.exit(1);
		}
		plugin.clean();
		System.out.println(plugin.ezSeq.getValue().getROIs().size() + " ROIs on the sequence");
	}
}
