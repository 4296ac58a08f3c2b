package jalrifen;

/**
 * Argument keys that DrawActivity passes to the editor steps.
 */
public class Constants {
    public static final String SHADOW_DX = "SHADOW_DX";
    public static final String SHADOW_DY = "SHADOW_DY";
    public static final String SHADOW_RADIUS = "SHADOW_RADIUS";
    public static final String TEXT_COLOR = "TEXT_COLOR";
}
