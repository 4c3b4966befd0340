/*
 * Plain data holder for one configurable entry. count starts at 1, and the other fields start at
 * their defaults.
 */
package app.model;

public class Config {
	public int width;
	public String title;
	public String videoUrl;
	public String iconUrl;

	public int rank;
	public int version;
	public boolean isNew;
	public boolean enabled;

	public int kind;
	public int count = 1;

	public String label;


    public String linkUrl;
}
