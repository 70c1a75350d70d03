// Stand-in for DataFixerUpper's Codec, a bare type here.
package com.mojang.serialization;

public interface Codec<A> {
}
