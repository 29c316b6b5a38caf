package com.melvania.velrerex.bean;

/**
 * One interest tag of a user's tag configuration ("tags_cfg"). Nothing reads its fields yet, so
 * it only carries the entries through.
 */
public class InterestInfo {
}
