/*
 * Models one measurement record: a map of named numeric values, a name, a Tags object and a
 * timestamp in seconds. Outside this package instances come from TestBuilder, whose build passes
 * its current values to the package-private constructor; this is the object the scheduled task
 * turns into JSON.
 */
package com.example.kafkapush.entity;

import java.util.Map;

/**
 * (Test)实体类
 *
 */
public class Test {

         /**
         * 数据字段
         */
        private Map<String, Double> fields;
        /**
         * 名称
         */
        private String name;
        /**
         * 标签
         */
        private Tags tags;
        /**
         * 时间戳(秒)
         */
        private Long timestamp;
        /**
         * Keeps the caller's map itself rather than a copy, so later changes to that map show up
         * in this record and its JSON.
         */
        Test(final Map<String, Double> fields, final String name, final Tags tags, final Long timestamp) {
            this.fields = fields;
            this.name = name;
            this.tags = tags;
            this.timestamp = timestamp;
        }

        public static TestBuilder builder() {
            return new TestBuilder();
        }

        public static class TestBuilder {
            private Map<String, Double> fields;
            private String name;
            private Tags tags;
            private Long timestamp;

            TestBuilder() {
            }

            public TestBuilder fields(final Map<String, Double> fields) {
                this.fields = fields;
                return this;
            }

            public TestBuilder name(final String name) {
                this.name = name;
                return this;
            }

            public TestBuilder tags(final Tags tags) {
                this.tags = tags;
                return this;
            }

            /**
             * Takes a boxed Long: a long such as 12345678 ms / 1000 = 12345 autoboxes on the way
             * in, and an unset timestamp stays null.
             */
            public TestBuilder timestamp(final Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Test build() {
                return new Test(fields, name, tags, timestamp);
            }

            /**
             * Tags has no toString of its own, so the tags part prints as Object's default class
             * name and hash.
             */
            public String toString() {
                return "Test.TestBuilder(fields=" + this.fields + ", name=" + this.name + ", tags=" + this.tags + ", timestamp=" + this.timestamp + ")";
            }
        }

}
