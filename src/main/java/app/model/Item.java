/*
 * equals and hashCode use only id, so sets and maps treat items that share an id as the same item.
 */
package app.model;

public class Item {
	public int id;
	public String name;
	public String path="";
	public int count=0;
	public String url;
	
	public boolean equals(Object object) {
		return (object instanceof Item) && (id == ((Item)object).id);
	}
	
	public int hashCode() {
		return id;
	}
}
