/*
 * Keeps two readings of a score for one named object. The constructor stores the starting points
 * and total. addPointSousTotal stores the later pair and marks the record finished. getProport and
 * nombreErreur compare how much each value grew between the readings.
 */
package GarlaNo;

public class sousTotal {
	private String nomObject="";
	private double pointInit=0.0;
	private double pointTotalInit=0.0;
	private double pointFinal=0.0;
	private double pointTotalFinal=0.0;
	private double proport=0.0;
	private String id="";
	private boolean finish=false;
	
	public sousTotal(String nom, double point, double pointTotal, String id){
		this.nomObject = nom;
		this.pointInit = point;
		this.pointTotalInit = pointTotal;
		this.id= id;
	}
	
	public void addPointSousTotal(double point, double pointTotal){
		this.pointFinal = point;
		this.pointTotalFinal = pointTotal;
		this.finish = true;
	}

	public String getNomObject() {
		return nomObject;
	}

	public void setNomObject(String nomObject) {
		this.nomObject = nomObject;
	}

	public double getPointInit() {
		return pointInit;
	}

	public void setPointInit(double pointInit) {
		this.pointInit = pointInit;
	}

	public double getPointTotalInit() {
		return pointTotalInit;
	}

	public void setPointTotalInit(double pointTotalInit) {
		this.pointTotalInit = pointTotalInit;
	}

	public double getPointFinal() {
		return pointFinal;
	}

	public void setPointFinal(double pointFinal) {
		this.pointFinal = pointFinal;
	}

	public double getPointTotalFinal() {
		return pointTotalFinal;
	}

	public void setPointTotalFinal(double pointTotalFinal) {
		this.pointTotalFinal = pointTotalFinal;
	}

	/**
	 * Returns points gained divided by total gained; e.g. points going from 2 to 5 and total from
	 * 4 to 10 give 3/6 = 0.5. If the total did not grow (a gain of zero or less), it returns 0
	 * instead of dividing.
	 */
	public double getProport() {
		double ecartPoint = this.pointFinal-this.pointInit;
		double ecartPointTotal = this.pointTotalFinal-this.pointTotalInit;
		if(ecartPointTotal>0){
			return ecartPoint/ecartPointTotal;
		}
		else{
			return 0;
		}
	}

	public void setProport(double proport) {
		this.proport = proport;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the points gained minus the total gained, as text; with the numbers above, 3 − 6
	 * gives "-3.0". Until addPointSousTotal is called, both final values are still 0.0.
	 */
	public String nombreErreur() {
		double ecartPoint = this.pointFinal-this.pointInit;
		double ecartPointTotal = this.pointTotalFinal-this.pointTotalInit;
		return String.valueOf(ecartPoint-ecartPointTotal);
	}

	public boolean isFinish() {
		return finish;
	}
}
