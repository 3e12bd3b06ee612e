// Stand-in for Fresco's producer consumer.
package com.facebook.imagepipeline.producers;

public interface Consumer<T> {
}
