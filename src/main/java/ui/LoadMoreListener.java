package ui;

// The theme colour lookup of theme.ThemeColors, under the name its callers use.
public class LoadMoreListener extends theme.ThemeColors {
}
