package app.resource.ids;

/** 用户协议与隐私政策的 H5 地址（协议弹窗、关于页打开） */
public final class AgreementUrls {
    public static final String userAgreement = "https://m.appservice.example/#/pages/agreement/user";
    public static final String privacyPolicy = "https://m.appservice.example/#/pages/agreement/privacy";
    /** 关于页的叫法 */
    public static final String userAgreementUrl = userAgreement;
    public static final String privacyUrl = privacyPolicy;

    private AgreementUrls() {
    }
}
