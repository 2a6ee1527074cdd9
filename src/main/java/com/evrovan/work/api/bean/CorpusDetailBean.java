/*
 * Holds one work's detail: identity, author, counters, music, pictures and several 0/1 flags. Each
 * flag is kept as the raw int. Its isXxx() accessor is true only for 1, so an unexpected value
 * such as 2 reads as false, while the raw getters return whatever was stored. Because the class is
 * Serializable, lists of these can travel inside FeelingContentBean through fragment arguments.
 */
package com.evrovan.work.api.bean;

import com.evrovan.okhttp.JavaBean;

import java.io.Serializable;
import java.util.List;

public class CorpusDetailBean implements JavaBean , Serializable {

    private long id;
    private String workId;// 作品id
    private String title;// 作品名称
    private String desc;// 作品描述
    private String authorName; // 作者名字
    private String authorId; // 作者id
    private String authorAvatar; // 作者头像
    /**
     * 0 means private and 1 means public, matching WORK_PRIVATE and WORK_PUBLIC. isPublic() tests
     * against WORK_PUBLIC.
     */
    private int isPublic;// 作品是否公开
    private long commentsCount; // 评论数量
    private long favsCount; // 点赞数量
    private long collectsCount; // 收藏数量
    private long viewsCount; // 浏览数量
    private CorpusMusicBean music; // 音乐
    private String createTime ; // 创建时间
    private int canEdit ; // 是否可以编辑（0：不能 ，1：可以）
    private String tags;//标签
    private int isRecreated;//是否是二创作品（0：否，1：是）
    private int fav; // (0:未点赞 1：已点赞 )
    private int collect;// (0:未收藏 1：已收藏)
    /**
     * Compared with the PAGE_*_TYPE constants below. Nothing in this class limits it to 1 through
     * 4.
     */
    private int type; // 作品类型 (1:二创/语料   2：热词  3：模板  4：表情)
    private String extInfo;
    private String binds;
    private List<CorpusDetailPicBean> pics; // 图片集合

    /**
     * Values of isPublic, as returned by getIsPublic().
     */
    public static final int WORK_PRIVATE = 0; // 标志位 私有
    public static final int WORK_PUBLIC = 1; // 标志位 公开


    // 分别是--二创/语料类型，热度类型，模板类型，表情类型
    public static final int PAGE_CORPUS_TYPE = 1;
    public static final int PAGE_HOT_TERRIER_TYPE = 2;
    public static final int PAGE_CORPUS_TEMPLATE_TYPE = 3;
    public static final int PAGE_EXPRESSION_TYPE = 4;


    public List<CorpusDetailPicBean> getPics() {
        return pics;
    }

    public void setPics(List<CorpusDetailPicBean> pics) {
        this.pics = pics;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    /**
     * Compares with WORK_PUBLIC, so 0 and any value other than 1 give false.
     */
    public boolean isPublic() {
        return isPublic == WORK_PUBLIC;
    }

    /**
     * Returns the raw value, for code that must tell apart the values isPublic() folds into false.
     */
    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public long getFavsCount() {
        return favsCount;
    }

    public void setFavsCount(long favsCount) {
        this.favsCount = favsCount;
    }

    /**
     * Reads and writes collectsCount. This accessor name drops the s that the field and the other
     * counters carry.
     */
    public long getCollectCount() {
        return collectsCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectsCount = collectCount;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public CorpusMusicBean getMusic() {
        return music;
    }

    public void setMusic(CorpusMusicBean music) {
        this.music = music;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * This is the only accessor that takes an int for canEdit. No int getter exists, so the stored
     * value is read back only through isCanEdit().
     */
    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * True only when canEdit is 1. For example, both 0 and 2 give false.
     */
    public boolean isCanEdit() {
        return canEdit == 1;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * True only when isRecreated is 1. getRecreated() returns the raw int.
     */
    public boolean isRecreated() {
        return isRecreated == 1;
    }

    public int getRecreated() {
        return isRecreated;
    }

    public void setIsRecreated(int isRecreated) {
        this.isRecreated = isRecreated;
    }

    /**
     * Liked state: 1 gives true and any other value gives false, following the 0/1 coding on the
     * field.
     */
    public boolean isFav() {
        return fav == 1;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    /**
     * Collected state, using the same 1-only rule as isFav().
     */
    public boolean isCollect() {
        return collect == 1;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    /**
     * Returns the raw type, which callers compare with PAGE_CORPUS_TYPE through
     * PAGE_EXPRESSION_TYPE.
     */
    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getBinds() {
        return binds;
    }

    public void setBinds(String binds) {
        this.binds = binds;
    }
}
