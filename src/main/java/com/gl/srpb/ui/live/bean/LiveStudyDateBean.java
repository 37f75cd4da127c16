/*
 * Bundles six values, two leading strings, two int counts, content text and a change description,
 * set together through the only constructor and then read straight from public fields.
 */
package com.gl.srpb.ui.live.bean;

//使用统计
public class LiveStudyDateBean {

    /**
     * There is no no-argument constructor, so every instance must supply all six values.
     */
    public LiveStudyDateBean( String studyStatu, String studyType, int studyResourse, int studyResourseNomal, String studyContent,String changeDes){
        this.studyStatu = studyStatu;
        this.studyType = studyType;
        this.studyResourse = studyResourse;
        this.studyResourseNomal = studyResourseNomal;
        this.studyContent = studyContent;
        this.changeDes = changeDes;
    }

    /**
     * Public and non-final, so any code may overwrite these after construction.
     */
    public String studyStatu  ;
    public String studyType    ;
    public int studyResourse    ;
    public int studyResourseNomal    ;
    public String   studyContent  ;
    public String   changeDes  ;
}
