/*
 * Runs the application against a broker that cannot accept its sends, then watches captured
 * standard output for the failure text.
 */
package com.example.kafkapush.conifg;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.kafka.test.context.EmbeddedKafka;

/**
 * Kafka requires delivery.timeout.ms to be at least linger.ms plus request.timeout.ms, so these
 * two values must keep that order.
 */
@SpringBootTest(properties = {"spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}",
        "spring.kafka.producer.properties.request.timeout.ms=1000",
        "spring.kafka.producer.properties.delivery.timeout.ms=2000"})
@EmbeddedKafka(topics = "power_consumption", brokerProperties = "min.insync.replicas=2")
@ExtendWith(OutputCaptureExtension.class)
class SchedulingTaskTests {

    /**
     * The one broker can never meet min.insync.replicas=2, so each send is retried until its
     * delivery timeout and the failure callback reports it.
     */
    @Test
    void failedSendIsReported(CapturedOutput output) throws InterruptedException {
        // Checks up to 150 times, 100 ms apart, giving about 15 seconds, and stops as soon as the
        // failure text appears.
        for (int i = 0; i < 150 && !output.getOut().contains("发送消息失败"); i++) {
            Thread.sleep(100);
        }
        // Also requires that the success text never appeared.
        assertThat(output.getOut()).contains("发送消息失败").doesNotContain("成功发送消息");
    }

}
