/*
 * Holds the three identifier strings attached to each record, built through the nested builder
 * because the constructor is package-private. Gson serializes these fields directly, since the
 * class exposes no getters.
 */
package com.example.kafkapush.entity;

/**
 * (Tags)实体类
 *
 */
public class Tags {
         /**
         * 设备ID
         */   
       String device_id;     
       /**
        * 租户ID
        */
       String tenant_id;   
       /**
         * 模板ID
         */   
       String template_id;
       /**
        * Stores the references as given and accepts nulls, so any value the builder never set ends
        * up null here.
        */
       Tags(final String device_id, final String tenant_id, final String template_id) {
            this.device_id = device_id;
            this.tenant_id = tenant_id;
            this.template_id = template_id;
        }
        public static TagsBuilder builder() {
            return new TagsBuilder();
        }
        /**
         * Collects values through chained setters that each return the same builder; build can be
         * called more than once, each time making a new Tags from the current values.
         */
        public static class TagsBuilder {
            private String device_id;
            private String tenant_id;
            private String template_id;

            TagsBuilder() {
            }
            public TagsBuilder device_id(final String device_id) {
                this.device_id = device_id;
                return this;
            }
            public TagsBuilder tenant_id(final String tenant_id) {
            this.tenant_id = tenant_id;
            return this;
            }
            public TagsBuilder template_id(final String template_id) {
            this.template_id = template_id;
            return this;
            }
            public Tags build() {
                return new Tags(device_id , tenant_id ,template_id );
            }
            /**
             * Describes the builder's pending values, not a built Tags, which keeps Object's
             * default toString.
             */
            public String toString() {
                return "Tags.TagsBuilder(device_id=" + this.device_id +
                        ", tenant_id=" + this.tenant_id +
                        ", template_id=" + this.template_id +
                        ")";
            }
        }

}
