/*
 * Declares how the app finds the extractor constructor of an optional extension. Both the
 * missing-class and missing-constructor cases are checked exceptions, so each caller has to handle
 * an absent extension.
 */
package extractor;

import com.google.android.exoplayer2.extractor.Extractor;

import java.lang.reflect.Constructor;

/**
 * Extractors of optional formats, loaded by reflection when their extension is present;
 * ExoPlayer's DefaultExtractorsFactory keeps its own loader types private.
 */
public interface ExtractorRegistry {
    interface ExtensionLoader {
        /** Finds the constructor of an extension's extractor; throws when the extension is absent. */
        interface ConstructorSupplier {
            Constructor<? extends Extractor> findExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
