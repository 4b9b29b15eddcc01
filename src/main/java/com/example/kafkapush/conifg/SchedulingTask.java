/*
 * Registers one repeating task with Spring's scheduler that builds two sample measurement records,
 * serializes each to JSON with Gson and sends both to the Kafka topic power_consumption. The
 * trigger works out the next run from a cron expression after every execution, which gives a run
 * every four seconds. Each record carries one value from random, the same fixed tags and a
 * timestamp in seconds.
 */
package com.example.kafkapush.conifg;

import com.example.kafkapush.entity.Tags;
import com.example.kafkapush.entity.Test;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.scheduling.support.CronTrigger;

/**
 * 同步定时任务配置类
 *
 */
@Configuration
@EnableScheduling
public class SchedulingTask implements SchedulingConfigurer {
    /**
     * Injected by Spring and shared by every run of the task; both records are sent through it
     * without a key.
     */
    @Resource
    private KafkaTemplate<String, Object> kafkaTemplate;

    @Override
    public void configureTasks(ScheduledTaskRegistrar scheduledTaskRegistrar) {
        // The first lambda is the work done on each firing, and the second is the Trigger the
        // registrar asks for the next firing time after each run, so the schedule is evaluated
        // again every time instead of being fixed once.
        scheduledTaskRegistrar.addTriggerTask(
                //1.添加任务内容(Runnable)
                () -> {
                    //您的消息
                    Test build = Test.builder().timestamp(new Date().getTime()/1000).
                            fields(new HashMap<String, Double>(){
                                {
                                    // Double-brace initialization: an anonymous HashMap subclass
                                    // whose initializer puts one entry, a value drawn from random
                                    // between 1 and 100.
                                    put("CAP",random(1,100));
                                }
                            }).tags(Tags.builder().device_id("30014").tenant_id("29").template_id("169").build()).
                            name("DaeT5Fbqeq").build();

                    // Same as the first record except that its single field key is S, so each run
                    // sends two messages with separately drawn values.
                    Test build1 = Test.builder().timestamp(new Date().getTime()/1000).
                            fields(new HashMap<String, Double>(){
                                {
                                    put("S",random(1,100));
                                }
                            }).tags(Tags.builder().device_id("30014").tenant_id("29").template_id("169").build()).
                            name("DaeT5Fbqeq").build();
                    //1.toJson
                    Gson gson = new Gson();
                    // Both objects are serialized before any send, and Gson reads fields directly,
                    // so JSON names follow field names such as device_id.
                    String jsonString1 = gson.toJson(build);
                    String jsonString2 = gson.toJson(build1);
                    System.out.println("-------------------------------------------开始发送------------------------------------------");
                    System.out.println(jsonString1);
                    //2.发送Message到kafka
                    kafkaTemplate.send("power_consumption", jsonString1).addCallback(result -> {
                                System.out.println("成功发送消息");
                            }
                            , ex -> {
                                System.out.println("发送消息失败");
                            });
                    System.out.println(jsonString2);
                    // send returns at once, and its callbacks print only when the send succeeds or
                    // fails, so the completion banner below can appear before either result is
                    // known.
                    kafkaTemplate.send("power_consumption", jsonString2).addCallback(result -> {
                                System.out.println("成功发送消息");
                            }
                            , ex -> {
                                System.out.println("发送消息失败");
                            });

                    System.out.println("------------------------------------------ 发送完成------------------------------------------");
                },
                //2.设置执行周期(Trigger)
                triggerContext -> {
                    //3.使用CronTrigger触发器，每4秒执行一次
                    CronTrigger cronTrigger = new CronTrigger("*/4 * * * * ?");
                    //4.返回执行周期
                    return cronTrigger.nextExecutionTime(triggerContext);
                }
        );
    }
    /**
     * Scales Math.random, which lies in [0, 1), onto the range from minValue toward maxValue; for
     * example 0.5 with (1, 100) gives 0.5*99+1 = 50.5.
     */
    public double random(double minValue, double maxValue) {
        return (Math.random())*(maxValue-minValue)+minValue;
    }
}
