/*
 * Holds one push message record as mutable fields, each with a getter and setter: id, time, title,
 * content, url, name and count. Nothing here validates values. id and time are boxed and may be
 * null, and count starts at 0 with the no-argument constructor.
 */
package com.ralvedex.bbk.receiver;

/**
 * ClassName PushRecord
 *
 * @Description 推送消息记录实体类
 */
public class PushRecord {
    private Integer id;
    private Long time;
    private String title;
    private String content;
    private String url;
    private String name;
    private int count;

    public PushRecord() {
    }

    /**
     * Argument order differs from field order: name and count come before url, which is last, so
     * swapped string arguments compile silently.
     */
    public PushRecord(Integer id, Long time, String title, String content,String name, int count, String url) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.content = content;
        this.name = name;
        this.count = count;
        this.url = url;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
