package helpers;

// The tail of the data classes' toString: the last value and the closing character
public final class ComposeNodeHelper {
    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, float value, char end) {
        return sb.append(value).append(end).toString();
    }
}
