/*
 * Models a circular storage pipe laid at an angle, and reports its full volume and its
 * water-surface area. read pulls five fields from a TextFile: title, diameter in inches, length,
 * invert and angle. checkAndRunData range-checks those fields, stores them with the top elevation,
 * then computes the volume; this order matters because computeVolume uses the stored diameter and
 * length. findArea gives the horizontal water-surface area at an elevation, with separate formulas
 * for vertical, flat and inclined pipes.
 */
import java.util.Vector;

public class StoragePipe {

	private double diam = 0.;
	private double len = 0.;
	private double inv = 0.;
	private double angle = 0.;
	private double volume = 0;
	private double top = 0;
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public double getVolume() {
		return volume;
	}

	public double getInv() {
		return inv;
	}

	public double getTop() {
		return top;
	}

	private void setStoragePipe(double diam, double len, double inv, double angle) {
		// diameter in inches, length and invert in feet, angle in degrees
		this.diam = diam;
		this.len = len;
		this.inv = inv;
		this.angle = angle;
		// The top is the rise along the slope plus the diameter in feet, added to the invert. For
		// example, 24 in, 10 ft, invert 100 and 30 degrees give 10*0.5 + 2 + 100 = 107.
		this.top = this.len * Math.sin(this.angle * Math.PI / 180.0) + this.diam
				/ 12 + this.inv;
	}// end of set data

	/**
	 * finds top area in square feet
	 * 
	 */
	public double findArea(double wel) {

		double angleRad = angle * Math.PI / 180.0;
		double sw = Math.sin(angleRad);
		double cw = Math.cos(angleRad);
		// Despite its name, r holds the diameter in feet; mhalf below is the radius.
		double r = diam / 12.;
		double smalldiff = -0.001;
		double waterDepth = wel - inv;
		double wtemp;
		double rtemp;
		
		// The area is zero at or below the invert, and also once the elevation is within 0.001 ft
		// of the top or above it.
		if (waterDepth <= 0.0 || wel - getTop() >= smalldiff) {
			return 0;
		}

		double tempWet = 0.;

		if (angle == 90.0) {

			// A vertical pipe's surface is the full circular cross section, pi times the diameter
			// squared over 4.
			tempWet = Math.PI * r * r / 4.;

		} else if (angle == 0.0) {

			// FLAT PIPE SECTION

			double base = 0.;
			// special circumstances for flat pipe
			if (waterDepth >= r)
				base = 0.0;
			else if (waterDepth == r / 2.0)
				base = r;
			else {
				// The surface width is the circle's chord at this depth (zero once the depth
				// reaches the diameter). For a 2 ft diameter at 0.5 ft depth, the width is
				// 2*sqrt(1 - 0.25), about 1.732 ft, which is then multiplied by the length.
				double mhalf = r / 2.0;
				base = 2 * Math.sqrt(mhalf * mhalf
						- (Math.abs(mhalf - waterDepth))
						* (Math.abs(mhalf - waterDepth)));
			}
			tempWet = base * len;

		} else {
			// NOT FLAT PIPE SECTION

			double mhalf = r / 2.0;
			// A horizontal cut through an inclined pipe is an ellipse with semi-axes R along the
			// slope and the radius across it, so its full area is pi*R*mhalf. A and B are the
			// depth limits tested for the lower and upper ends. For 24 in at 30 degrees, R = 2, A
			// is about 2.309 and the full area is about 6.283.
			double R = mhalf / sw;
			double A = r / cw;
			double B = sw * len;
			double C = B + A;

			tempWet = Math.PI * R * mhalf;

			// Below depth A, the part past the lower end is subtracted as a circle segment of
			// radius R scaled by mhalf/R. Here wtemp is the distance along the slope and rtemp is
			// its offset from R.
			if (waterDepth < A) {
				wtemp = (waterDepth / sw);
				rtemp = Math.abs(wtemp - R);

				if (wtemp > R) {

					tempWet = tempWet
							- 2
							* (mhalf / R)
							* (R * R * Math.PI / 4.0 - (0.5 * rtemp * Math
									.sqrt(R * R - rtemp * rtemp))
									- (0.5 * R * R * Math.asin(rtemp / R)));
				} else {

					tempWet = tempWet
							- Math.PI
							* R
							* mhalf
							/ 2.0
							- 2
							* (mhalf / R)
							* (0.5 * rtemp * Math.sqrt(R * R - rtemp
									* rtemp) + (0.5 * R * R * Math.asin(rtemp
									/ R)));
				}
			}

			// Above depth B, the same subtraction is applied at the upper end, measured back from
			// C.
			if (waterDepth > B) {
				wtemp = ((C - waterDepth) / sw);
				rtemp = Math.abs(wtemp - R);

				if (wtemp > R) {

					tempWet = tempWet
							- 2
							* (mhalf / R)
							* (R * R * Math.PI / 4.0 - (0.5 * rtemp * Math
									.sqrt(R * R - rtemp * rtemp))
									- (0.5 * R * R * Math.asin(rtemp / R)));
				} else {

					tempWet = tempWet
							- Math.PI
							* R
							* mhalf
							/ 2.0
							- 2
							* (mhalf / R)
							* (0.5 * rtemp * Math.sqrt(R * R - rtemp
									* rtemp) + (0.5 * R * R * Math.asin(rtemp
									/ R)));
				}
			}
		}
		return tempWet;

	}

	private void computeVolume() {
		// Full-pipe volume in cubic feet: 24 in and 10 ft give 2*2*pi/4*10, about 31.4.
		volume = (diam / 12.0) * (diam / 12.0) * (Math.PI / 4.0) * len;

	}// end of compute volume

	public void checkAndRunData(String[] sa) throws InputError {
		double mdia = 0.0;
		double mlen = 0.;
		double minv = 0.;
		double mangle = 0;

		// sa needs at least five entries. Each number is range-checked before parsing, and a
		// failure is rethrown as InputError naming the field.
		setTitle(sa[0]);

		try {
			Ns.checkNumber(sa[1], .1, 120.);
			mdia = Ns.stod(sa[1]);
		} catch (BadNumberError e) {

			throw new InputError("input error in diameter" + "\n "
					+ e.getMessage());
		}

		try {
			Ns.checkNumber(sa[2], .01, 9.e9);
			mlen = Ns.stod(sa[2]);

		} catch (BadNumberError e) {

			throw new InputError("input error in length" + "\n "
					+ e.getMessage());

		}

		try {
			Ns.checkNumber(sa[3], 0., 9.e9);
			minv = Ns.stod(sa[3]);

		} catch (BadNumberError e) {
			throw new InputError("input error in invert" + "\n"
					+ e.getMessage());

		}

		try {
			Ns.checkNumber(sa[4], 0., 90.);
			mangle = Ns.stod(sa[4]);

		} catch (BadNumberError e) {
			throw new InputError("input error in angle" + "\n" + e.getMessage());

		}

		setStoragePipe(mdia, mlen, minv, mangle);
		computeVolume();

	}// end of checkandRunData

	public Vector output() {
		Vector outputvector = new Vector();
		outputvector.add(Ns.padLeft("name: ", 20) + title);
		outputvector.add(Ns.padLeft("diameter (in)", 20) + Ns.ntos(diam, 15, 3));
		outputvector.add(Ns.padLeft("length (ft)", 20) + Ns.ntos(len, 15, 3));
		outputvector.add(Ns.padLeft("invert (ft)", 20) + Ns.ntos(inv, 15, 3));
		outputvector.add(Ns.padLeft("angle", 20) + Ns.ntos(angle, 15, 3));
		return outputvector;
	}

	public String[] read(TextFile tf) throws InputError {
		String line = null;
		String[] sa = new String[5];
		String token = null;
		int max = sa.length;
		int index = 1;
		try {

			token = "";
			line = tf.readln();
			// The title starts two characters past the first colon, skipping the colon and the
			// character after it.
			sa[0] = line.substring(line.indexOf(':') + 2);

			while (index < max) {
				line = tf.readln();
				// Each of the next four lines supplies its token 3, for diameter, length, invert
				// and angle in that order.
				token = Ns.getToken(line, " \n\r", 3);
				sa[index] = token;
				index++;
			}
			// skip the trailing line
			
			tf.readln();

		} catch (FileAccessError e) {

			throw new InputError("error reading storage pipe" + "\n"
					+ e.getMessage());
		}
		return sa;
	}

}
