package file.util;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;

// kotlin-reflect's MemberSignature factories, which Kotlin sources do not see in its shaded classes
final class MemberSignatures {
    static MemberSignature method(String name, String desc) {
        return MemberSignature.Companion.fromMethodNameAndDesc(name, desc);
    }

    static MemberSignature field(String name, String desc) {
        return MemberSignature.Companion.fromFieldNameAndDesc(name, desc);
    }
}
