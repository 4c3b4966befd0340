/*
 * Pairs an integer code with a label, and also provides an empty constructor.
 */
package app.model;

public class Option {
	public Option(){
		
	}
	public Option(int code, String label) {
		super();
		this.code = code;
		this.label = label;
	}
	public int code;
	public String label;
	

}
