/*
 * Marker annotation, retained at runtime, that the converter factory checks to flag a response as
 * streaming.
 */
package converter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Streaming {
}
