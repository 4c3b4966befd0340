/*
 * Holds the chosen binary's list index and display name, checked together against the rebuilt
 * list.
 */
package ffmpeg.binary;

public class BinarySelection {
    
    public int index = 0 ;
    public String name = "" ;
    
    public BinarySelection ( int index, String name )
    {
        this.index = index;
        this.name = name;
    }
    
}
