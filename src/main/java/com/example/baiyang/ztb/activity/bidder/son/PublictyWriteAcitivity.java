package com.example.baiyang.ztb.activity.bidder.son;

/**
 * 公告新增: the same screen as NoticeWriteAcitivity, posting an announcement (type N2).
 */
public class PublictyWriteAcitivity extends NoticeWriteAcitivity {

    public PublictyWriteAcitivity() {
        // Overrides the parent's notice type and wording for announcements.
        type = "N2";
        word = "公告";
    }
}
