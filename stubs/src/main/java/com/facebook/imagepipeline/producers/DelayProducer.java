// Stand-in for Fresco's delay producer: images are not loaded here; a delayed request is counted.
package com.facebook.imagepipeline.producers;

public class DelayProducer {
  public int produced;

  public static void a(DelayProducer producer, Consumer<?> consumer, ProducerContext context) {
    producer.produced++;
  }
}
