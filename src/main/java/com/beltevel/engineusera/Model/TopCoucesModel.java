package com.beltevel.engineusera.Model;

/**
 * A row of the top-course list. Top courses carry the same fields as courses.
 */
public class TopCoucesModel extends CourcesModel {
}
