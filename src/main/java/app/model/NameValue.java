/*
 * Plain pair of a key string and a value string.
 */
package app.model;

public class NameValue {
	public String key;
	public String value;
}
