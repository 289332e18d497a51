package app.serialization.empty;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The descriptor of an enum: its serial name and one element for each constant. */
public class EnumStateMap extends PluginGeneratedSerialDescriptor {
    public EnumStateMap(String serialName, int size) {
        super(serialName, null, size);
    }

    public void addEntry(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
