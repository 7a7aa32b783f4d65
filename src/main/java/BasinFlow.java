import java.util.Vector;

// This class routes inflow hydrographs through a detention basin,
// using either the direct method or the storage-indication method.

public class BasinFlow {

	private Basin basin;
	private InFlow inFlow;
	private Vector routings;
	private Vector outputSummary;
	private boolean longPrint = true;
	private boolean storIndMethod = false;

	public void setLongPrint (boolean value) {
		// The basin must be set before this is called, since the flag is passed straight to it.
		longPrint = value;
		basin.setLongPrint(longPrint);
	}

	public void setStorIndMethod (boolean value) {
		storIndMethod = value;
	}

	public void setRoutings (Vector value) {
		routings = value;
	}

	public Vector getRoutings() { return routings; }

	public void setBasin (Basin value) {
		basin = value;
	}

	public Basin getBasin() { return basin; }

	public void setInFlow (InFlow value) {
		inFlow = value;
	}

	public InFlow getInFlow() {return inFlow; }

	private boolean trialVersion = true;

	/**
	 * Routes every hydrograph marked for routing and then rebuilds the sums and differences from
	 * the routed results. Routings hold one entry per routed hydrograph, in hydrograph order. For
	 * a critical duration Rational hydrograph, only its peak-storage routing is kept.
	 */
	public void compute() throws Exception, IncError, BadNumberError {
		Vector hydrographs = inFlow.getHydrographs();
		Routing computed = null; // last routing
		double peakStorage = 0;
		Routing peakRouting = null;
		double durationStepDefault = 2.0; // default (N-hour)
		double durationStep = durationStepDefault; // current durationStep value
		// for critical duration for RationalMod hydrograph
		boolean searchingPeak = false; // true while a critical duration search is in progress
		routings.clear();
		// check for trial version:
		if (hydrographs.size() > 1 && trialVersion) {
			throw new IncError("This trial version is limited to 1 hydrograph routing at a time.\n"
				+ "This program is shareware.  If you would like the full version, \n"
				+ "please contact the author. See the Help information for \n"
				+ "instructions.  Thank you.");
		}
		for (int i=0; i<hydrographs.size(); i++) {
			// While a critical duration search repeats the same hydrograph, the peak found so far
			// must survive into the next pass.
			if (!searchingPeak) {peakStorage = 0;} // start peakStorage over for new hydrograph.
			HydType current = (HydType) hydrographs.get(i);
			String currentClass = current.getClass().getName();
			if (current.getRoute()) {
				try {
					if (storIndMethod) {
						computed = computeStorInd(current); // storage-indication method
					} else {
						computed = computeDirect(current); // direct method
					}
					computed.setHydIndex(i); // index to reference original HydType
				} catch (Exception ex) {
					throw ex; // rethrow error
				}

				// if this is critical duration hydrograph, increment the peak duration,
				// and, on second and subsequent times, check to see if it is below
				// convergence limits (if lower, stop; if higher, reset duration to previous value)
				if (currentClass.equals("HydRationalMod")) { // this is a Rational hydrograph
					HydRationalMod mod = (HydRationalMod) current;
					if (mod.getCriticalDuration()) { // it is a critical duration Rational hydrograph
						if (mod.getIterations() > mod.getMaxIterations()) {
							throw new IncError("RationalMod critical duration iterations "
								+ "over maximum.  Processing stopped in Hydrograph " + i);
						}
						// A larger storage means the peak has not been passed yet, so the duration
						// is stepped forward and the same index is routed again.
						if (computed.storage.getMax() > peakStorage) {
							peakRouting = computed;
							peakStorage = computed.storage.getMax();
							mod.setDurationStep(durationStep);
							try {
								mod.incrementPeakDuration();
								// This undoes the loop increment, so the next pass routes this
								// same hydrograph with its new duration.
								i--; // repeat same hydrograph
								searchingPeak = true;
							} catch (IncError ie2) {throw ie2;} // duration will not increment
							catch (BadNumberError be) {throw be;} // duration not a valid number
						} else if (mod.getDurationStep() > (mod.getConvergenceLimit())) {
							// computed storage is smaller, but not near convergence limit:
							// reset durationStep and decrement duration, then try again:
							try {
								mod.decrementPeakDuration();
							} catch (BadNumberError be) {throw be;}
							// The step grows by the default on each retry, so it goes 2.0, then
							// 4.0, then 6.0. The previous increment is first undone by the
							// decrement above.
							durationStep += durationStepDefault;
							mod.setDurationStep(durationStep);
							try {
								mod.incrementPeakDuration();
								i--; // repeat same hydrograph
							} catch (IncError ex) {
								throw ex;
							} catch (BadNumberError be) {throw be;} // duration not a valid number
						} else {
							// Once converged, only the routing with the largest storage is kept,
							// and the search state is cleared for the next hydrograph.
							searchingPeak = false; // set this up to start over
							routings.add(peakRouting); // save critical storage routing
						}
					} else {

						routings.add(computed); // save this routing
					}
				} else {

					// if not rational method hydrograph, add computed routing to routings:
					routings.add(computed); // save this routing
				}
			}
		}

		// replace routed and ready-to-route Hyd objects within Sum objects
		for (int i=0; i<hydrographs.size(); i++) {
			HydType current = (HydType) hydrographs.get(i);
			String currentClass = current.getClass().getName();
			if (currentClass.equals("HydSum")) {
				HydSum sum = (HydSum) current; // cast the current HydType to a HydSum object
				// Marked before its parts are replaced, so the summing loop below treats this sum
				// as no longer waiting to be routed.
				sum.markDoneRouting(); // mark HydSum so it doesn't route again
				if (sum.getHyd1().getRoute()) { // has this HydCurve-based object been routed?
					HydCurve curve1 = new HydCurve(); // put data from routed output into this "curve"
					int r=0;
					// Setting r to the size ends the scan at the first routing whose index matches
					// the sum's first hydrograph.
					for (; r<routings.size(); r++) {
						computed = (Routing) routings.get(r); // found routing matching this HydType?
						if (computed.getHydIndex() == sum.getHydNum1()) {r = routings.size();}
					}
					curve1.setCurve(computed.getDischargeCurve()); // assign curve to HydType object
					curve1.setTimeIncInSeconds(computed.getTimeInc());
					curve1.setTimeLimitInSeconds(computed.time.getMax() * computed.getTimeScale());
					if (computed.getTimeInc() < 0.1) {throw new IncError("The time increment of routed hydrograph " + sum.getHydNum1()
						+ " is too small for the summation " + sum.getTitle() + ".");}
					curve1.setRoute(true); // set so this can be easily identified as a routed HydCurve
					curve1.setTitle(computed.getTitle() + " (routed)");
					sum.setHyd1(curve1); // replace non-routed HydType object with this routed curve
				}

				// do the same for HydSum's Hyd2, if exists:
				if (sum.getHyd2().getRoute()) { // has this HydCurve-based object been routed?
					HydCurve curve2 = new HydCurve(); // put data from routed output into this "curve"
					computed = (Routing) routings.get(0);
					int r=0;
					for (; r<routings.size(); r++) {
						computed = (Routing) routings.get(r); // found routing matching this HydType?
						if (computed.getHydIndex() == sum.getHydNum2()) {r = routings.size();}
					}
					curve2.setCurve(computed.getDischargeCurve()); // assign curve to HydType object
					curve2.setTimeIncInSeconds(computed.getTimeInc());
					curve2.setTimeLimitInSeconds(computed.time.getMax() * computed.getTimeScale());
					curve2.setRoute(true); // set so this can be easily identified as a routed HydCurve
					curve2.setTitle(computed.getTitle() + " (routed)");
					sum.setHyd2(curve2); // replace non-routed HydType object with this routed curve
				}
			}
		}

		// compute all those HydType objects that are SumHyd's (if both components have been computed).
		// repeat this process as long as we are successful, since we may
		// have HydSum's that point to another HydSum:
		boolean again;
		// Passes repeat until one computes nothing, because a sum may take its input from another
		// sum that only becomes ready in a later pass.
		do { // loop through all of the hydrographs again
			again = false;
			for (int i=0; i<hydrographs.size(); i++) {
				HydType current = (HydType) hydrographs.get(i);
				String currentClass = current.getClass().getName();
				if (currentClass.equals("HydSum")) {
					HydSum sum = (HydSum) current;
					if (!(sum.holdForRouting())) { // this sum object is not waiting to be routed, so....
						if (sum.readyToCompute()) { // both Hyd's have been routed
							try {
								sum.compute();
								again = true; // sum was computed, so we need to loop again to compute even more
							} catch (InputError ex) { // add source of error and rethrow
								throw new InputError("input error in HydSum computation of routed hydrograph\n"
									+ ex.getMessage());
							}
						}
					}
				}
			}
		} while (again); // end of this computation iteration

		// do difference of hydrographs:
		for (int i=0; i<hydrographs.size(); i++) {
			HydType current = (HydType) hydrographs.get(i);
			String currentClass = current.getClass().getName();
			if (currentClass.equals("HydDif")) {
				HydDif dif = (HydDif) current; // cast the current HydType to a HydDif object
				if (dif.getHyd1().getRoute()) { // has this HydCurve-based object been routed?
					HydCurve curve1 = new HydCurve(); // put data from routed output into this "curve"
					int r=0;
					for (; r<routings.size(); r++) {
						computed = (Routing) routings.get(r); // found routing matching this HydType?
						if (computed.getHydIndex() == dif.getHydNum1()) {r = routings.size();}
					}
					curve1.setCurve(computed.getDischargeCurve()); // assign curve to HydType object
					curve1.setTimeIncInSeconds(computed.getTimeInc());
					curve1.setTimeLimitInSeconds(computed.time.getMax() * computed.getTimeScale());
					curve1.setRoute(true); // set so this can be easily identified as a routed HydCurve
					curve1.setTitle(computed.getTitle() + " (routed)");
					dif.setHyd1(curve1); // replace non-routed HydType object with this routed curve
				}

				// do the same for HydDif's Hyd2, if exists:
				if (dif.getHyd2().getRoute()) { // has this HydCurve-based object been routed?
					HydCurve curve2 = new HydCurve(); // put data from routed output into this "curve"
					computed = (Routing) routings.get(0);
					int r=0;
					for (; r<routings.size(); r++) {
						computed = (Routing) routings.get(r); // found routing matching this HydType?
						if (computed.getHydIndex() == dif.getHydNum2()) {r = routings.size();}
					}
					curve2.setCurve(computed.getDischargeCurve()); // assign curve to HydType object
					curve2.setTimeIncInSeconds(computed.getTimeInc());
					curve2.setTimeLimitInSeconds(computed.time.getMax() * computed.getTimeScale());
					curve2.setRoute(true); // set so this can be easily identified as a routed HydCurve
					curve2.setTitle(computed.getTitle() + " (routed)");
					dif.setHyd2(curve2); // replace non-routed HydType object with this routed curve
				}
				try {
					dif.compute();
				} catch (InputError ex) {
					throw new InputError("input error in HydDif computation of hydrograph\n"
						+ ex.getMessage());
				}
			}
		}
	}

	// direct computation of a hydrograph routing.
	// parameter:
	// - the HydType object used to construct this Routing
	// throws: IncError if an incremental outflow volume is greater than 5% of basin volume
	//         OverflowError if needed elevation is greater than what is defined in
	//            the Basin object
	public Routing computeDirect(HydType hyd) throws IncError, OverflowError {
		// Computes by plain mass balance: each step adds inflow volume, looks up elevation and
		// discharge from the accumulated storage, then subtracts outflow volume.
		double dischMinimum = 0.001; // limit of discharge before we stop computing
		Routing routing = new Routing();
		routing.setTimeScale(hyd.getTimeScale());
		routing.setTitle(hyd.getTitle());
		routing.setWaterElMax(basin.getElevationMax());
		double inflow; // inflow (cfs)
		double elevation; // water surface elevation (ft)
		double timeInc = hyd.getTimeInc();
		double time = 0.0; // elapsed time (sec)
		double storage = 0; // storage, accumulated (cf)
		double discharge = 0; // (cfs)

		do { // each time increment to end of hydrograph
			inflow = hyd.findFlow(time);
			storage = storage + inflow * timeInc; // add this time increment's inflow
			try {
				elevation = basin.findElevation(storage);
			} catch (OverflowError ex) {
				throw ex;
			}
			discharge = basin.findDischarge(elevation); // get the next discharge
			String control = basin.getActive();
			double outflowVol = discharge * timeInc;

			// check for really big outflowVol:
			if (outflowVol > 0.05 * basin.getVolume()) {
				throw new IncError("Incremental error.\n"
					+ " Incremental volumes are too large.\n"
					+ " increment:    " + Ns.ntos(outflowVol, 15, 4) + "\n"
					+ " 5% basin volume: " + Ns.ntos(0.05 * basin.getVolume(), 15, 4) + "\n"
					+ "Use a smaller time increment.\n");
			}

			// check if discharge would create negative storage, reset discharge if necessary:
			if (discharge > inflow && storage < outflowVol) {
				discharge = inflow;
				outflowVol = discharge * timeInc;
			}
			storage = storage - outflowVol;
			if (storage <= 0.0) {storage = 0;}
			routing.addControl(control);
			routing.addInflow(inflow);
			// Recorded in cubic yards, at 27 cubic feet each: 2700 cf is stored as 100.
			routing.addStorage(storage / 27);
			routing.addWaterEl(elevation);
			routing.addDischarge(discharge);
			routing.addTime(time / routing.getTimeScale()); // get time in scaled units (sec, min, or hr)
			// Set after recording, so the stored discharge is unchanged. Without it a zero
			// discharge at time 0 could end the loop after the first step.
			if (time == 0.0) {discharge = 1.0;} // keep going past time=0
			time = time + timeInc;
		} while (time < hyd.getTimeLimit() // go until past duration of storm
			&& (time < hyd.getEndTime() || discharge > dischMinimum));
			// go until past END of storm, OR
			// until discharge has fallen to essentially 0 (to catch long receding limb)

		return routing;
	}

	// Computes a routing based on the storage-indication method
	// parameter:
	// - the HydType object used as input to this computation
	// throws: OverflowError if the basin overflows or a storage-indication
	//         curve value is out of range

	public Routing computeStorInd(HydType hyd) throws IncError, OverflowError {
		double dischMinimum = 0.001; // limit of discharge before we stop computing
		Routing routing = new Routing();
		routing.setTimeScale(hyd.getTimeScale());
		routing.setTitle(hyd.getTitle());
		routing.setWaterElMax(basin.getElevationMax());
		double time = 0;
		double timeInc = hyd.getTimeInc();

		double mean_inflow = 0; // inflow (cfs)
		double inflow1 = 0; // previous inflow (cfs)
		double inflow2 = 0; // newest inflow (cfs)
		double elevation; // water surface elevation (ft)
		double discharge1 = 0; // previous discharge (cfs)
		double discharge2 = 0; // newest discharge (cfs)
		double storage1 = 0; // previous storage, accumulated (cf)
		double storage2 = 0; // newest storage, accumulated (cf)
		double inloss; // the inflow calculation for the curve (cfs)

		Curve ind_curve = new Curve(); // storage-indication curve

		// the indication curve is defined from 0 to Volume:
		// x = storage, y = storage / time increment + discharge / 2
		double maxPointsOnIndicationCurve = 20; // number of intervals on the curve
		// The loop runs from 0 to 20 inclusive, giving 21 points. For a 40000 cf basin these are
		// 0, 2000, ... 40000. Points stop at the first storage that overflows the basin, so the
		// curve can end short of full volume.
		for (int i=0; i<=maxPointsOnIndicationCurve; i++) {
			double storage = (i / maxPointsOnIndicationCurve) * basin.getVolume();
			try {
				elevation = basin.findElevation(storage);
			} catch (OverflowError e) { // storage makes basin overflow; don't do any more points
				break; // stop doing the points along ind_curve; the ind_curve may not be long enough
			}
			ind_curve.add(storage, storage / timeInc + basin.findDischarge(elevation) / 2);
		}

		do {
			inflow1 = inflow2; // previous inflow
			inflow2 = hyd.findFlow(time); // get the newest inflow
			mean_inflow = (inflow1 + inflow2) / 2;

			// previous time increment's values become the older values:
			storage1 = storage2;
			discharge1 = discharge2;

			// This simplifies to mean inflow plus storage1 / timeInc minus discharge1 / 2. It is
			// the indication value for the new step, and storage2 is read for it from ind_curve.
			inloss = mean_inflow + (storage1 / timeInc + discharge1
				/ 2.0) - discharge1;
			// A negative value is clamped to zero, so storage2 is read at the bottom of the curve.
			if (inloss < 0.0) {
				inloss = 0.0;
			}
			// now find the storage based on indication curve
			try {
				storage2 = ind_curve.getValue(0, inloss);
			} catch (BadNumberError e) {
				throw new OverflowError("a Storage-Indication Curve value was out of range\n"
					+ "(this usually means the basin overflows, or there is an outlet \n"
					+ "below the first elevation for volume areas)");
			}
			try {
				elevation = basin.findElevation(storage2);
			} catch (OverflowError ex) {
				throw ex;
			}
			discharge2 = basin.findDischarge(elevation);
			String control = basin.getActive();
			routing.addControl(control);
			routing.addInflow(inflow2);
			routing.addStorage(storage2 / 27);
			routing.addWaterEl(elevation);
			routing.addDischarge(discharge2);
			routing.addTime(time / routing.getTimeScale()); // get time in scaled units (sec, min, or hr)
			time = time + timeInc;
		} while (time < hyd.getTimeLimit() // go until past duration of storm
			&& (time < hyd.getEndTime() || discharge2 > dischMinimum || time == timeInc)); // keep going past time=0
			// go until past END of storm, OR
			// until discharge has fallen to essentially 0 (to catch long receding limb)

		return routing;
	}

	public Vector getOutputVector () {
		Vector hydrographs = inFlow.getHydrographs();
		Vector outputVector = new Vector();

		outputVector.add("BasinFlow printout");
		outputVector.add(" ");
		outputVector.add("INPUT:");
		outputVector.add(" ");
		outputVector.addAll(basin.getOutputVector());
		outputVector.addAll(inFlow.getOutputVector()); // add input path names parameters to output

		outputVector.add(" "); // some blank lines:
		outputVector.add("OUTPUT:");
		outputVector.add(" ");
		if (storIndMethod) {outputVector.add("Routing Method: storage-indication");}
		else {outputVector.add("Routing Method: direct");}
		outputVector.add(" ");

		Routing computed;
		int routingIndex = 0;
		// routingIndex advances only for routed hydrographs. This matches compute(), which stores
		// exactly one routing per routed hydrograph, in the same order.
		for (int h=0; h<hydrographs.size(); h++) {
			outputVector.add("Hydrograph " + h);
			HydType hydt = (HydType) hydrographs.get(h); // cast to go to specific details of different hydrographs
			if (hydt.getRoute()) {
				computed = (Routing) routings.get(routingIndex);
				outputVector.addAll(computed.outputSummary());
				if (longPrint) {
					outputVector.add(" ");
					outputVector.addAll(computed.output());
				}
				outputVector.add(" ");
				routingIndex++;
			} else if (hydt.getClass().getName().equals("HydSum")) {
				HydSum summedHyd = (HydSum) hydt;
				outputVector.addAll(summedHyd.outputPeaks());
				if (longPrint) {
					outputVector.add(" ");
					outputVector.addAll(summedHyd.outputLong());
				}
				outputVector.add(" ");
			} else if (hydt.getClass().getName().equals("HydDif")) {
				HydDif difHyd = (HydDif) hydt;
				outputVector.addAll(difHyd.outputPeaks());
				if (longPrint) {
					outputVector.add(" ");
					outputVector.addAll(difHyd.outputLong());
				}
				outputVector.add(" ");
			} else {
				outputVector.add(" " + hydt.getTitle() + " (not routed)");
				outputVector.add(" ");
			}
		}
		outputVector.add(" ");
		outputVector.add(Ns.dateString()); // date
		return outputVector;
	}

	public void write (TextFile out) throws FileAccessError {
		try {
			Vector outputVector = getOutputVector();
			for (int i=0; i<outputVector.size(); i++) {
				out.writeln( (String) outputVector.get(i));

			}
		} catch (Exception ex) {
			throw new FileAccessError("error writing BasinFlow output\n" + ex.getMessage());
		}
	}

	public void read (TextFile data) throws InputError {
		try {
			// Four header lines are skipped. Basin data must then come before inflow data,
			// matching the order in the file.
			for (int i=0; i<4; i++) {data.readln(); }
			basin.read(data);
			inFlow.read(data);
		} catch (Exception ex) {
			throw new InputError("error reading BasinFlow data\n"
				+ ex.getMessage());
		}
	}

	public BasinFlow() {
		routings = new Vector();
	}

	public static void main(String[] args) {
		System.out.println("BasinFlow");
		BasinFlow sf;
		TextFile data;
		TextFile out;

		// Both arguments are required. Any error in reading, computing or writing is only printed,
		// and the program still exits with status 0.
		if (args.length < 2) {
			System.out.println("Two arguments are needed: input file, output file");
			System.exit(0);
		}
		sf = new BasinFlow();
		sf.setBasin(new Basin());
		sf.setInFlow(new InFlow());
		try {
			data = new TextFile(args[0]);
			data.openForReading();
			out = new TextFile(args[1]);
			out.openForWriting();
			sf.read(data);
			sf.compute();
			sf.write(out);
			data.close();
			out.close();
			data = null;
			out = null;
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		System.exit(0);
	}
}
