package themes;

// The theme colour lookup of theme.ThemeColors, under the name its callers use.
public class ThemeColors extends theme.ThemeColors {
}
