/*
 * Runs the Spring Boot application against an embedded single-partition Kafka broker, then reads
 * the first two JSON records on power_consumption and checks each one's single field, name, tags
 * and timestamp. @DirtiesContext closes the context after the class, so its broker address is not
 * reused.
 */
package com.example.kafkapush;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.annotation.DirtiesContext;

/**
 * The placeholder resolves to the embedded broker's address, so the application's producer sends
 * to it.
 */
@SpringBootTest(properties = "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}")
@EmbeddedKafka(partitions = 1, topics = "power_consumption")
@DirtiesContext
class KafkapushApplicationTests {

    @Autowired
    private EmbeddedKafkaBroker embeddedKafka;

    /**
     * One run of the scheduled task delivers a CAP record and then an S record.
     */
    @Test
    void oneRunPublishesBothRecords() {
        // The consumer uses group "test" with auto-commit "false", and consumerProps sets
        // auto.offset.reset to earliest, so records sent before subscribing are still read.
        Consumer<String, String> consumer = new DefaultKafkaConsumerFactory<>(
                KafkaTestUtils.consumerProps("test", "false", embeddedKafka),
                new StringDeserializer(), new StringDeserializer()).createConsumer();
        embeddedKafka.consumeFromAnEmbeddedTopic(consumer, "power_consumption");
        List<JsonObject> records = new ArrayList<>();
        // Polls for up to 15000 ms until at least two records arrive, and fails otherwise.
        for (ConsumerRecord<String, String> record : KafkaTestUtils.getRecords(consumer, 15000, 2)) {
            records.add(JsonParser.parseString(record.value()).getAsJsonObject());
        }
        consumer.close();

        // Divided to epoch seconds to match the record timestamps: with now=1000, only 970 through
        // 1000 pass.
        long now = System.currentTimeMillis() / 1000;
        // With one partition, send order is kept, so record 0 must hold CAP and record 1 must hold
        // S.
        String[] fields = {"CAP", "S"};
        for (int i = 0; i < 2; i++) {
            JsonObject json = records.get(i);
            JsonObject values = json.getAsJsonObject("fields");
            // containsExactly also rejects any extra key beside the expected field.
            assertThat(values.keySet()).containsExactly(fields[i]);
            // Accepts values from 1 up to, but not including, 100.
            assertThat(values.get(fields[i]).getAsDouble()).isGreaterThanOrEqualTo(1).isLessThan(100);
            assertThat(json.get("name").getAsString()).isEqualTo("DaeT5Fbqeq");
            JsonObject tags = json.getAsJsonObject("tags");
            assertThat(tags.get("device_id").getAsString()).isEqualTo("30014");
            assertThat(tags.get("tenant_id").getAsString()).isEqualTo("29");
            assertThat(tags.get("template_id").getAsString()).isEqualTo("169");
            assertThat(json.get("timestamp").getAsLong()).isBetween(now - 30, now);
        }
    }

}
