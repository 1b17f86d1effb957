/*
 * Detects cells in cytokinesis in a multi-frame image, where each time point is treated as one
 * field of view. For each field it finds nuclei and midbody dots by hierarchical K-means, refines
 * the nuclei with active contours, and thresholds the tubulin channel. It then draws a thin ring
 * around each midbody and counts how many separate tubulin pieces, plus any nucleus contact, cross
 * that ring. Two or more crossings mark a bridge. All detected regions are added back to the input
 * sequence, and per-dot, per-field and whole-sequence counts are written to a three-sheet workbook
 * that is shown at the end.
 */
package plugins.adufour.hcs;

import icy.math.MathUtil;
import icy.roi.BooleanMask2D;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.roi.ROIUtil;
import icy.sequence.Sequence;
import icy.type.collection.CollectionUtil;
import icy.type.point.Point5D;
import icy.util.ShapeUtil;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

import plugins.adufour.activecontours.ActiveContours;
import plugins.adufour.blocks.tools.roi.DilateROI;
import plugins.adufour.ezplug.EzComponent;
import plugins.adufour.ezplug.EzGroup;
import plugins.adufour.ezplug.EzPlug;
import plugins.adufour.ezplug.EzStoppable;
import plugins.adufour.ezplug.EzVarChannel;
import plugins.adufour.ezplug.EzVarDouble;
import plugins.adufour.ezplug.EzVarInteger;
import plugins.adufour.ezplug.EzVarSequence;
import plugins.adufour.hierarchicalkmeans.HKMeans;
import plugins.adufour.thresholder.KMeans;
import plugins.adufour.thresholder.Thresholder;
import plugins.adufour.workbooks.IcySpreadSheet;
import plugins.adufour.workbooks.Workbooks;
import plugins.kernel.roi.descriptor.measure.ROIMassCenterDescriptorsPlugin;

/**
 * This plugin detects cytokinesis in Tubulin, MKLP1 and DAPI-stained cells.
 * 
 * 1. DAPI is detected by K-means and the contours are refined by active contours
 * 
 * 2. MKLP1 is detected by K-means and its closed surroundings is tested against Tubulin's signal
 * (thresholded by K-means)
 * 
 * 3. We consider that MKLP1 is an overlapping structure whose ring defines the junction of Tubulin,
 * DAPI being a substitution to Tubulin.
 */
public class Cytokinesis extends EzPlug implements EzStoppable {
	
	public void clean() {
	}
	
	EzVarSequence ezSeq = new EzVarSequence("Input");
	
	/**
	 * The three channel selectors are bound to the input sequence variable, so their choices
	 * follow whichever sequence is selected.
	 */
	EzVarChannel dapi_channel = new EzVarChannel("Channel", ezSeq.getVariable(), false);
	EzVarInteger dapi_minSize = new EzVarInteger("Min size", 400, 0, 5000, 50);
	EzVarInteger dapi_maxSize = new EzVarInteger("Max size", 2000, 0, 5000, 50);
	EzVarDouble dapi_minIntensity = new EzVarDouble("Min intensity", 400, 0, 65000, 100);
	
	EzVarChannel tub_channel = new EzVarChannel("Channel", ezSeq.getVariable(), false);
	EzVarInteger tub_classes = new EzVarInteger("Intensity classes", 2, 2, 100, 1);
	
	EzVarChannel mklp1_channel = new EzVarChannel("Channel", ezSeq.getVariable(), false);
	EzVarInteger mklp1_minSize = new EzVarInteger("Min size", 30, 0, 1000, 10);
	EzVarInteger mklp1_maxSize = new EzVarInteger("Max size", 100, 0, 1000, 10);
	EzVarDouble mklp1_minIntensity = new EzVarDouble("Min intensity", 2000, 0, 65000, 100);
	
	/**
	 * The minimum of 2 keeps the inner dilation radius used for the ring, ring_inflation - 2, from
	 * going negative.
	 */
	EzVarInteger ring_inflation = new EzVarInteger("Ring inflation", 2, 2, 100, 1);
	
	@Override
	protected void initialize()
	{
		// Each marker's settings are grouped into a panel, and the ring width sits with the MKLP1
		// settings.
		addEzComponent(ezSeq);
		
		addEzComponent(new EzGroup("DAPI", dapi_channel, dapi_minSize, dapi_maxSize,
				dapi_minIntensity));
		addEzComponent(new EzGroup("Tubulin", tub_channel, tub_classes));
		addEzComponent(new EzGroup("MKLP1", mklp1_channel, mklp1_minSize, mklp1_maxSize,
				mklp1_minIntensity, ring_inflation));
	}
	
	@Override
	protected void execute()
	{
		Sequence seq = ezSeq.getValue(true);
		// Results are added as ROIs to this same sequence, so earlier ROIs are cleared first to
		// avoid mixing runs.
		seq.removeAllROI();
		
		Workbook wb = Workbooks.createEmptyWorkbook();
		
		IcySpreadSheet Summary = Workbooks.getSheet(wb, "Summary");
		IcySpreadSheet FOVs = Workbooks.getSheet(wb, "FOVs");
		IcySpreadSheet Details = Workbooks.getSheet(wb, "Details");
		
		Summary.setRow(0, "Well", "Nb. nuclei", "Nb. midbodies", "Nb. cytokinesis");
		FOVs.setRow(0, "Well", "Field", "Nb nuclei", "Nb. midbodies", "Nb. cytokinesis");
		Details.setRow(0, "Well", "Field", "X (dot)", "Y (dot)", "Nb. intersections", "Type");
		
		// line indexes the next FOVs row and row the next Details row; both start at 1 because row
		// 0 holds the headers.
		int line = 1;
		int row = 1;
		int totalNuclei = 0;
		int totalMidbodies = 0;
		int totalCytokinesis = 0;
		
		try
		{
			for (int field = 0; field < seq.getSizeT(); field++)
			{
				// Only slice z = 0 of time point field is analysed, copied into its own sequence
				// so detection works on a single image.
				Sequence currentField = new Sequence(seq.getImage(field, 0));
				currentField.loadAllData();
				// Channel bounds are refreshed after loading so the getChannelMax check below
				// compares against the actual pixel data.
				currentField.updateChannelsBounds(true);
				
				// Completion is the fraction of fields started, so field 3 of 10 shows 0.3.
				getStatus().setCompletion((double) field / seq.getSizeT());
				
				String prefix = "Frame " + field + ": ";
				
				// An interrupt stops the loop but still writes the summary and shows the workbook
				// built so far.
				if (Thread.currentThread().isInterrupted()) break;
				
				int nucleusNumber = 0, midbodyNumber = 0, cytokinesisNumber = 0;
				
				// 0. BACKGROUND CHECKING
				if (currentField.getChannelMax(dapi_channel.getValue()) < dapi_minIntensity
						.getValue())
				{
					System.out.println(prefix + "Empty image; intensity in channel "
							+ dapi_channel.getValue() + " < " + dapi_minIntensity.getValue());
					// Skipped fields, whether empty or without nuclei, get no FOVs row; the row
					// counter is not advanced.
					continue;
				}
				
				// 1. DETECT NUCLEI
				List<ROI> dapi_roi = HKMeans.hKMeans(currentField, 0, dapi_channel.getValue(), 1d,
						(byte) 10, dapi_minSize.getValue(), dapi_maxSize.getValue(),
						dapi_minIntensity.getValue(), getStatus());
				
				if (dapi_roi.isEmpty())
				{
					System.out.println(prefix + "no nucleus");
					continue;
				}
				
				// 2. REFINE NUCLEI BOUNDARIES
				ActiveContours ac = new ActiveContours();
				
				ac.input.setValue(currentField);
				ac.roiInput.add(dapi_roi.toArray(new ROI[] {}));
				
				ac.edge_c.setValue(dapi_channel.getValue());
				ac.edge_weight.setValue(0.2);
				ac.region_c.setValue(dapi_channel.getValue());
				ac.region_weight.setValue(1d);
				ac.regul_weight.setValue(0.02);
				ac.division_sensitivity.setValue(0.01);
				
				ac.evolution_bounds.setNoSequenceSelection();
				ac.contour_resolution.setValue(3d);
				ac.contour_timeStep.setValue(1d);
				ac.convergence_criterion.setValue(0.3);
				ac.convergence_nbIter.setValue(1000);
				
				ac.output_roiType.setValue(ActiveContours.ROIType.POLYGON);
				
				ac.execute();
				
				// Nuclei are counted from the refined contours, not from the K-means list, so
				// splits or merges during evolution change the count.
				for (ROI roi : ac.roiOutput.getValue())
				{
					totalNuclei++;
					nucleusNumber++;
					
					((ROI2D) roi).setZ(0);
					((ROI2D) roi).setT(field);
					((ROI2D) roi).setC(tub_channel.getValue());
					roi.setColor(Color.blue);
					seq.addROI(roi);
				}
				
				// 4. DETECT MIDBODIES
				List<ROI> mklp1_roi = HKMeans.hKMeans(currentField, 0, mklp1_channel.getValue(), 0d,
						(byte) 5, mklp1_minSize.getValue(), mklp1_maxSize.getValue(),
						mklp1_minIntensity.getValue(), getStatus());
				
				if (mklp1_roi.isEmpty())
				{
					System.out.println(prefix + "no midbody");
					// A field with nuclei but no midbodies still gets a FOVs row, with zero
					// midbodies and zero cytokinesis.
					FOVs.setRow(line++, seq.getName(), field, nucleusNumber, 0, 0);
					continue;
				}
				
				totalMidbodies += mklp1_roi.size();
				midbodyNumber = mklp1_roi.size();
				
				// 5. THRESHOLD TUBULIN STAIN
				double[] thresholds = KMeans.computeKMeansThresholds(currentField, tub_channel
						.getValue(), tub_classes.getValue(), 256);
				// Only the first K-means threshold is used, and the first ROI returned for it
				// becomes the tubulin mask.
				ROI2D tub_stain = (ROI2D) Thresholder.threshold(currentField, tub_channel
						.getValue(), new double[] { thresholds[0] })[0];
				tub_stain.setZ(0);
				tub_stain.setT(field);
				tub_stain.setC(tub_channel.getValue());
				tub_stain.setColor(Color.green);
				seq.addROI(tub_stain);
				
				// TUB MERGE NUCLEI
				ROI2D mergeNuclei = (ROI2D) ROIUtil.merge(
						CollectionUtil.asList(ac.roiOutput.getValue()), ShapeUtil.BooleanOperator.OR);
				
				for (int i = 0; i < mklp1_roi.size(); i++)
				{
					ROI2D mklp1 = (ROI2D) mklp1_roi.get(i);
					
					Point5D center = ROIMassCenterDescriptorsPlugin.computeMassCenter(mklp1);
					// Rounding to one decimal turns an x of 123.46 into 123.5; columns 4 and 5 of
					// this row are filled later.
					double xC = MathUtil.round(center.getX(), 1);
					double yC = MathUtil.round(center.getY(), 1);
					Details.setRow(row, seq.getName(), field, xC, yC);
					
					// The ring is the outer dilation minus the inner one, so it is about two
					// pixels wide for any inflation. With an inflation of 2, it is the midbody
					// dilated by 2 minus the midbody dilated by 0.
					ROI2D mklp1_outer_discus = (ROI2D) DilateROI.dilateROI(mklp1,
							ring_inflation.getValue(), ring_inflation.getValue(), 0);
					
					ROI2D mklp1_inner_discus = (ROI2D) DilateROI.dilateROI(mklp1,
							ring_inflation.getValue() - 2, ring_inflation.getValue() - 2, 0);
					
					ROI2D mklp1_ring = (ROI2D) ROIUtil.subtract(mklp1_outer_discus,
							mklp1_inner_discus);
					
					mklp1_ring.setZ(0);
					mklp1_ring.setT(field);
					mklp1_ring.setC(tub_channel.getValue());
					mklp1_ring.setColor(Color.red);
					seq.addROI(mklp1_ring);
					
					// TUB INTERSECTION
					ROI2D intersection_tub;
					BooleanMask2D[] possibleBridge;
					int nbCrossings = 0;
					
					// When either region is empty or they do not touch, the intersection is
					// skipped and the tubulin crossing count stays 0.
					if ((!tub_stain.isEmpty() && !mklp1_ring.isEmpty())
							&& mklp1_ring.intersects(tub_stain))
					{
						intersection_tub = (ROI2D) ROIUtil.getIntersection(Arrays.asList(
								mklp1_ring, tub_stain));
						
						if (!intersection_tub.isEmpty())
						{
							// Each connected component of the overlap counts as one crossing, so
							// tubulin passing through opposite sides of the ring gives two.
							possibleBridge = intersection_tub.getBooleanMask(true).getComponents();
							nbCrossings = possibleBridge.length;
						}
					}
					
					// DAPI INTERSECTION
					ROI2D intersection_dapi = (ROI2D) ROIUtil.getIntersection(Arrays.asList(
							mklp1_ring, mergeNuclei));
					
					// A ring touching a refined nucleus counts one more crossing, as a tubulin arm.
					if (!intersection_dapi.isEmpty()) nbCrossings++;
					
					Details.setValue(row, 4, nbCrossings);
					
					// Fewer than two crossings is a remnant. For example, one tubulin component
					// plus a nucleus contact gives 2 and is counted as a bridge.
					switch (nbCrossings)
					{
						case 0:
							Details.setValue(row, 5, "REMNANT");
							break;
						
						case 1:
							Details.setValue(row, 5, "REMNANT");
							break;
						
						default:
							Details.setValue(row, 5, "BRIDGE");
							totalCytokinesis++;
							cytokinesisNumber++;
							break;
					}
					
					row++;
				}
				
				// The FOVs row is written only after all of the field's midbodies are classified,
				// because cytokinesisNumber is complete only then.
				FOVs.setRow(line, seq.getName(), field, nucleusNumber, midbodyNumber,
						cytokinesisNumber);
				
				line++;
			}
		}
		catch (InterruptedException e)
		{
			// do nothing
		}
		
		// A single summary row holds the totals over all processed fields, labelled with the
		// sequence name.
		Summary.setRow(1, seq.getName(), totalNuclei, totalMidbodies, totalCytokinesis);
		Workbooks.show(wb, "Cytokinesis");
	}
}
