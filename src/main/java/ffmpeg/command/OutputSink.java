/*
 * Empty interface with no methods; it only types an output receiver.
 */
package ffmpeg.command;

public interface OutputSink {
    
}
