// Stand-in for DataFixerUpper's MapCodec: a bare type that keeps the factory it was made from.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<?, ? extends A> factory) {
}
