/*
 * Lets the player choose addition or multiplication and opens SelectLeavel with that choice as a
 * string extra. Each image gets its own click listener, and each listener builds a fresh intent
 * under the same key.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Picks the game type, then starts SelectLeavel with "addition" or "mul" under "this".
 */
public class GameType extends AppCompatActivity {
    ImageView addition,multiplication;
    /**
     * This is the extra key. The tests read the chosen type back under "this", so changing this
     * value breaks the hand-off to the level picker.
     */
    String settype = "this";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_type);

        addition = (ImageView) findViewById(R.id.addition);
        multiplication = (ImageView) findViewById(R.id.multiplication);

        addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GameType.this, SelectLeavel.class);
                i.putExtra(settype,"addition");
                startActivity(i);
            }
        });

        multiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GameType.this, SelectLeavel.class);
                // Multiplication travels as "mul", not "multiplication". The tests and the round's
                // extras expect this exact value.
                i.putExtra(settype,"mul");
                startActivity(i);
            }
        });
    }

}
