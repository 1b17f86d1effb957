/*
 * Runs Cytokinesis on a drawn three-frame, three-channel sequence and checks the printed rows, the
 * ROI colours, an interrupted run and a run with no input.
 */
package plugins.adufour.hcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import icy.image.IcyBufferedImage;
import icy.sequence.Sequence;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class CytokinesisTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test starts with a fresh
	 * plugin.
	 */
	Cytokinesis plugin = new Cytokinesis();
	
	/** Frame 0: midbodies on a bridge, alone, by a nucleus and an arm; 1: empty; 2: a nucleus. */
	String run()
	{
		Sequence seq = new Sequence(new IcyBufferedImage(160, 150, 3));
		// Frames 1 and 2 go after frame 0, which the constructor put in.
		for (int t = 1; t < 3; t++)
			seq.setImage(t, 0, new IcyBufferedImage(160, 150, 3));
		seq.setName("w");
		// frame, channel, x0, x1, y, radius: a disc, or a bar from x0 to x1
		for (int[] s : new int[][] { { 0, 0, 30, 30, 30, 15 }, { 0, 0, 130, 130, 30, 15 },
				{ 0, 1, 45, 115, 30, 1 }, { 0, 2, 80, 80, 30, 4 }, { 0, 2, 80, 80, 75, 4 },
				{ 0, 0, 40, 40, 120, 15 }, { 0, 1, 61, 100, 120, 1 }, { 0, 2, 61, 61, 120, 4 },
				{ 2, 0, 60, 60, 60, 15 } })
			for (int p = 0; p < 160 * 150; p++)
			{
				// dx is the distance outside x0..x1 and dy the vertical offset; for { 0, 1, 45,
				// 115, 30, 1 }, pixel (116, 30) has dx 1 and dy 0, so it is painted.
				int dx = Math.max(0, Math.max(s[2] - p % 160, p % 160 - s[3])), dy = p / 160 - s[4];
				if (dx * dx + dy * dy <= s[5] * s[5])
					seq.getImage(s[0], 0).getDataXYAsDouble(s[1])[p] = s[1] == 2 ? 3000 : 1000;
			}
		plugin.initialize();
		plugin.ezSeq.setValue(seq);
		plugin.tub_channel.setValue(1);
		plugin.mklp1_channel.setValue(2);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		plugin.execute();
		System.setOut(out);
		// Lines beginning Frame, Cytokinesis or Well are dropped, which leaves the tab-separated
		// data rows.
		return printed.toString().replaceAll("(?m)^(Frame|Cytokinesis|Well).*\n", "");
	}
	
	@Test
	public void analysis()
	{
		assertEquals("w\t4\t3\t2\nw\t0\t3\t3\t2\nw\t2\t1\t0\t0\nw\t0\t80\t30\t2\tBRIDGE\n"
				+ "w\t0\t80\t75\t0\tREMNANT\nw\t0\t61\t120\t2\tBRIDGE\n", run());
		plugin.execute();
		assertEquals(List.of(Color.blue, Color.blue, Color.blue, Color.green, Color.red, Color.red,
				Color.red, Color.blue), plugin.ezSeq.getValue().getROIs().stream().map(roi -> roi
				.getColor()).toList());
	}
	
	@Test
	public void stopping()
	{
		Thread.currentThread().interrupt();
		String rows = run();
		// Clears any interrupt flag the run left set, so later tests on this thread run normally.
		Thread.interrupted();
		assertEquals("w\t0\t0\t0\n", rows);
	}
	
	@Test
	public void refusal()
	{
		plugin.initialize();
		assertEquals("Input: no value", assertThrows(IllegalStateException.class, plugin::execute)
				.getMessage());
	}
}
