package com.example.kafkapush.conifg;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.kafka.test.context.EmbeddedKafka;

@SpringBootTest(properties = "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}")
@EmbeddedKafka(topics = "power_consumption", brokerProperties = "message.max.bytes=64")
@ExtendWith(OutputCaptureExtension.class)
class SchedulingTaskTests {

    /**
     * The broker refuses records over 64 bytes, so each send fails after it was handed on and the
     * failure callback reports it.
     */
    @Test
    void failedSendIsReported(CapturedOutput output) throws InterruptedException {
        for (int i = 0; i < 100 && !output.getOut().contains("发送消息失败"); i++) {
            Thread.sleep(100);
        }
        assertThat(output.getOut()).contains("发送消息失败").doesNotContain("成功发送消息");
    }

}
