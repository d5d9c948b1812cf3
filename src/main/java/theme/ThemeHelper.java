package theme;

// The theme colour lookup of theme.ThemeColors, under the name its callers use.
public class ThemeHelper extends theme.ThemeColors {
}
