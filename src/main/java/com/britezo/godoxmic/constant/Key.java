/*
 * String keys for user account and login state, plus a help page path and the user and privacy
 * agreement addresses, kept as interface constants. The live and test addresses are separate
 * constants, each with an English variant, and choosing between them is left to the code that
 * reads them.
 */
package com.britezo.godoxmic.constant;

public interface Key {
    String USERACCOUNT = "account";
    String USERIMG = "userimg";
    String USERNICKNAME = "usernickname";
    String USERPHONE = "phone";

    String TOKEN = "token";

    String USEREMAIL = "email";

    String ISLOGINSUCCESS = "isloginsuccess";
    String ISFIRSTSTART = "isfirststart";
    String ISDEFAULTPASS  = "isDefaultPass";

    String ISBINDEMAIL = "isbindemail";
    String ISBINDPHONE = "isbindphone";

    String ISBINDQQ = "isbindqq";
    String ISBINDWECHAT = "isbindwechat";


    /**
     * This path starts with a slash and has no host, so it has to be joined to a base address
     * before use.
     */
    String FEEDBACK_END = "/appHelp/ossHelpFeedback/feedback.html";

    //原始线上用户协议
    String USERAGREEMENT = "http://203.0.113.10:1080/agreement/user-agreement.html";
    //英文线上用户协议
    String EN_USERAGREEMENT = "http://203.0.113.10:1080/agreement/user-agreement-en.html";

    //测试用户协议
    String TESTUSERAGREEMENT = "http://203.0.113.20:1080/agreement/user-agreement.html";

    //英文测试用户协议
    String EN_TESTUSERAGREEMENT = "http://203.0.113.20:1080/agreement/user-agreement-en.html";


    //原始线上隐私协议
    String PRIVACYAGREEMENT = "http://203.0.113.10:1080/agreement/privacy-agreement.html";
    //英文线上隐私协议
    String EN_PRIVACYAGREEMENT = "http://203.0.113.10:1080/agreement/privacy-agreement-en.html";

    //测试隐私协议
    String TESTPRIVACYAGREEMENT = "http://203.0.113.20:1080/agreement/privacy-agreement.html";

    //英文测试隐私协议
    String EN_TESTPRIVACYAGREEMENT = "http://203.0.113.20:1080/agreement/privacy-agreement-en.html";
}
