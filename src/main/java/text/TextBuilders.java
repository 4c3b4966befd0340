package text;

/**
 * String builders used by the ffmpeg setup code.
 */
public class TextBuilders {

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendTo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }
}
