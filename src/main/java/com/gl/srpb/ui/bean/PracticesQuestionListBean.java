/*
 * Carries one practice question as a Parcelable bean, with nested video and option beans, so that
 * it can be passed through Android Parcels. Each of the three Parcelable types writes its fields
 * in writeToParcel and reads them back in the same order in its Parcel constructor. Its CREATOR
 * connects that constructor to the framework. Only the string, int and boolean fields of the outer
 * bean go into its Parcel. Its four lists are held in memory only and are filled through setters.
 */
package com.gl.srpb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so the class has no no-argument constructor.
 * Fields are reached only through the getters and setters below.
 */
public class PracticesQuestionListBean implements Parcelable {

    private String answerOption;
    private int answerFormat;
    private int degree;
    private int id;
    private String knowledge;
    private int mode;
    private int optionMode;
    private String parse;
    private int parseType;
    private String questionName;
    private String questionImg;
    private int score;
    private String title;
    private int types;
    /**
     * This list is not written to or read from the Parcel. An instance rebuilt by CREATOR
     * therefore has it as null, and the same holds for parseVideoList, userAnswerList and
     * optionInfoList.
     */
    private List<Integer> answerList;
    /**
     * Travels through the Parcel as the last value, after types.
     */
    private boolean itemChoose;

    public List<Integer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Integer> answerList) {
        this.answerList = answerList;
    }

    public boolean isItemChoose() {
        return itemChoose;
    }

    public void setItemChoose(boolean itemChoose) {
        this.itemChoose = itemChoose;
    }

    public void setAnswerFormat(int answerFormat) {
        this.answerFormat = answerFormat;
    }

    public void setAnswerOption(String answerOption) {
        this.answerOption = answerOption;
    }

    public void setParseVideoList(List<ParseVideoListBean> parseVideoList) {
        this.parseVideoList = parseVideoList;
    }

    private List<ParseVideoListBean> parseVideoList;
    /**
     * Exposed through getUserAnswer and setUserAnswer, whose names differ from the field's.
     */
    private List<String> userAnswerList;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * bean.
     */
    public List<String> getUserAnswer() {
        return userAnswerList;
    }

    public void setUserAnswer(List<String> userAnswerList) {
        this.userAnswerList = userAnswerList;
    }

    public void setOptionInfoList(List<OptionListBean> optionInfoList) {
        this.optionInfoList = optionInfoList;
    }

    private List<OptionListBean> optionInfoList;

    public String getAnswerOption() {
        return answerOption;
    }

    public int getAnswerFormat() {
        return answerFormat;
    }

    public int getDegree() {
        return degree;
    }

    public int getId() {
        return id;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public int getMode() {
        return mode;
    }

    public int getOptionMode() {
        return optionMode;
    }

    public String getParse() {
        return parse;
    }

    public int getParseType() {
        return parseType;
    }

    public List<ParseVideoListBean> getParseVideoList() {
        return parseVideoList;
    }

    public List<OptionListBean> getOptionInfoList() {
        return optionInfoList;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getQuestionImg() {
        return questionImg;
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public int getTypes() {
        return types;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOptionMode(int optionMode) {
        this.optionMode = optionMode;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public void setParseType(int parseType) {
        this.parseType = parseType;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionImg(String questionImg) {
        this.questionImg = questionImg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    /**
     * Reads the fifteen parcelled values in exactly the order writeToParcel writes them: six
     * strings, eight ints and one boolean. A Parcel carries no field names. A new int written
     * before degree but not read here would land in degree and shift every later field by one.
     */
    public PracticesQuestionListBean(Parcel in) {
        answerOption = in.readString();
        answerFormat = in.readInt();
        degree = in.readInt();
        id = in.readInt();
        knowledge = in.readString();
        mode = in.readInt();
        optionMode = in.readInt();
        parse = in.readString();
        parseType = in.readInt();
        questionName = in.readString();
        questionImg = in.readString();
        score = in.readInt();
        title = in.readString();
        types = in.readInt();
        // Must stay last to match the final writeBoolean in writeToParcel.
        itemChoose = in.readBoolean();
    }

    /**
     * The framework calls createFromParcel to rebuild an instance, and newArray to size arrays of
     * this type.
     */
    public static final Creator<PracticesQuestionListBean> CREATOR = new Creator<PracticesQuestionListBean>() {
        @Override
        public PracticesQuestionListBean createFromParcel(Parcel in) {
            return new PracticesQuestionListBean(in);
        }

        @Override
        public PracticesQuestionListBean[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills it afterwards.
            return new PracticesQuestionListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor field for field. Any change here
        // needs the same change there.
        dest.writeString(answerOption);
        dest.writeInt(answerFormat);
        dest.writeInt(degree);
        dest.writeInt(id);
        dest.writeString(knowledge);
        dest.writeInt(mode);
        dest.writeInt(optionMode);
        dest.writeString(parse);
        dest.writeInt(parseType);
        dest.writeString(questionName);
        dest.writeString(questionImg);
        dest.writeInt(score);
        dest.writeString(title);
        dest.writeInt(types);
        dest.writeBoolean(itemChoose);
    }

    /**
     * Holds nine video fields and has only a Parcel constructor. The outer bean does not write its
     * parseVideoList, so this parcelling runs only when these beans are written to a Parcel
     * directly.
     */
    public static class ParseVideoListBean implements Parcelable{

        private int coursewareId;
        private int resourceId;
        private String videoContent;
        private int videoDefault;
        private int videoPlatfrom;
        private String videoImage;
        private String videoTitle;
        private String videoSign;
        private String videoAppId;

        /**
         * Reads the nine values in the same order as this class's writeToParcel: two ints, one
         * string, two ints, then four strings.
         */
        public ParseVideoListBean(Parcel in) {
            coursewareId = in.readInt();
            resourceId = in.readInt();
            videoContent = in.readString();
            videoDefault = in.readInt();
            videoPlatfrom = in.readInt();
            videoImage = in.readString();
            videoTitle = in.readString();
            videoSign = in.readString();
            videoAppId = in.readString();
        }

        public static final Creator<ParseVideoListBean> CREATOR = new Creator<ParseVideoListBean>() {
            @Override
            public ParseVideoListBean createFromParcel(Parcel in) {
                return new ParseVideoListBean(in);
            }

            @Override
            public ParseVideoListBean[] newArray(int size) {
                return new ParseVideoListBean[size];
            }
        };

        public int getCoursewareId() {
            return coursewareId;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getVideoContent() {
            return videoContent;
        }

        public int getVideoDefault() {
            return videoDefault;
        }

        public int getVideoPlatfrom() {
            return videoPlatfrom;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoSign() {
            return videoSign;
        }

        public String getVideoAppId() {
            return videoAppId;
        }

        public void setCoursewareId(int coursewareId) {
            this.coursewareId = coursewareId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setVideoContent(String videoContent) {
            this.videoContent = videoContent;
        }

        public void setVideoDefault(int videoDefault) {
            this.videoDefault = videoDefault;
        }

        public void setVideoPlatfrom(int videoPlatfrom) {
            this.videoPlatfrom = videoPlatfrom;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoSign(String videoSign) {
            this.videoSign = videoSign;
        }

        public void setVideoAppId(String videoAppId) {
            this.videoAppId = videoAppId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the order of this class's Parcel constructor.
            dest.writeInt(coursewareId);
            dest.writeInt(resourceId);
            dest.writeString(videoContent);
            dest.writeInt(videoDefault);
            dest.writeInt(videoPlatfrom);
            dest.writeString(videoImage);
            dest.writeString(videoTitle);
            dest.writeString(videoSign);
            dest.writeString(videoAppId);
        }
    }
    /**
     * Holds one answer option. Its choose flag is the only field here that needs a custom Parcel
     * encoding.
     */
    public static class OptionListBean implements Parcelable {

        private int id;
        private int mode;
        private String optionNum;
        private int seq;
        private String subject;
        /**
         * Boxed Boolean, so it can hold null as a third state besides true and false.
         */
        private Boolean choose;

        public OptionListBean(Parcel in) {
            id = in.readInt();
            mode = in.readInt();
            optionNum = in.readString();
            seq = in.readInt();
            subject = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpChoose = in.readByte();
            // A byte of 2 is not 0, and 2 == 1 is false, so choose becomes false. A byte of 0
            // gives null. Any byte other than 0 or 1 reads as false.
            choose = tmpChoose == 0 ? null : tmpChoose == 1;
        }

        public static final Creator<OptionListBean> CREATOR = new Creator<OptionListBean>() {
            @Override
            public OptionListBean createFromParcel(Parcel in) {
                return new OptionListBean(in);
            }

            @Override
            public OptionListBean[] newArray(int size) {
                return new OptionListBean[size];
            }
        };

        /**
         * Can return null. Unboxing the result straight into a boolean would then throw a
         * NullPointerException.
         */
        public Boolean getChoose() {
            return choose;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }

        public int getId() {
            return id;
        }

        public int getMode() {
            return mode;
        }

        public String getOptionNum() {
            return optionNum;
        }

        public int getSeq() {
            return seq;
        }

        public String getSubject() {
            return subject;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOptionNum(String optionNum) {
            this.optionNum = optionNum;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(mode);
            dest.writeString(optionNum);
            dest.writeInt(seq);
            dest.writeString(subject);
            // Maps null to 0, true to 1 and false to 2. All three states therefore survive a round
            // trip through the Parcel constructor.
            dest.writeByte((byte) (choose == null ? 0 : choose ? 1 : 2));
        }
    }
}
