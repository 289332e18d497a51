/*
 * Contract that gives a descriptor for a type and reads that type from a decoder or writes it to
 * an encoder.
 */
package app.serial;

import app.descriptor.ComposeScreens;
import app.stream.ActivityContentLambda;
import app.stream.AdSessionImpl;

public interface Serializer {
    ComposeScreens getDescriptor();

    Object deserialize(ActivityContentLambda decoder);

    void serialize(AdSessionImpl encoder, Object obj);
}
