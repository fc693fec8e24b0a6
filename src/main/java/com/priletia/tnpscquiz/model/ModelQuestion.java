package com.priletia.tnpscquiz.model;

/**
 * One question of a round. FavouriteActivity keeps a list of them and ScoreActivity creates one
 * per counted row; neither reads a field of it.
 */
public class ModelQuestion {
}
