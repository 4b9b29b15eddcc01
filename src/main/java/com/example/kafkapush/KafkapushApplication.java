/*
 * Starts the Spring Boot application with scheduling enabled, so the scheduled Kafka push task in
 * the configuration package runs.
 */
package com.example.kafkapush;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@EnableScheduling // 1.开启定时任务
@SpringBootApplication
public class KafkapushApplication {

    public static void main(String[] args) {
        SpringApplication.run(KafkapushApplication.class, args);
    }

}
