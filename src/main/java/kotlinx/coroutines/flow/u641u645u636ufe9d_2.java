package kotlinx.coroutines.flow;

/**
 * The image loader's displayer (DisplayOptions.Builder.displayer).
 */
public final class u641u645u636ufe9d_2 {
}
