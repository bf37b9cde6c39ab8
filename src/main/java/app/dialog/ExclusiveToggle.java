/*
 * Reacts to a tap on one entry of a two-row setup picker in which one row sets
 * GameConfig.playerCount and the other GameConfig.computerCount. onToggle flips this entry and, on
 * selection, unchecks every other entry of its own row (group). It may then re-select an entry of
 * the opposite row (choices) so the two stored counts fit together. Rows are addressed by position
 * through selectOnly, and each icon case writes the counts it implies into the shared static
 * GameConfig fields. choices must be assigned before the first toggle, and most cases read its
 * positions 0 to 3 with get.
 */
package app.dialog;

import app.assets.GameConfig;
import app.core.Icons;
import app.graphics.atlas.Atlas;
import app.widget.Choice;
import com.badlogic.gdx.utils.Array;

public class ExclusiveToggle extends Choice<Icons> {
    /**
     * The opposite row, as the counts each case writes show: computer entries when this icon is a
     * P value, player entries when it is a C value.
     */
    public Array<Choice> choices;

    /**
     * Checks the entry at index and clears all others, and an index past the end clears the whole
     * list. Example: index 2 on four entries gives false, false, true, false.
     */
    private void selectOnly(Array<Choice> list, int index) {
        for (int i = 0; i < list.size; ++i) {
            list.get(i).checked = (i == index);
        }
    }

    // Toggles this choice and adjusts both rows so the player and computer counts stay compatible.
    @Override
    public void onToggle() {
        // Flipping first lets the branch below tell a fresh selection (true) from a deselection
        // (false).
        checked = !checked;

        if (checked) {
            for (Choice choice : group) {
                if (choice != this) choice.checked = false;
            }

            // Each case writes the count its icon stands for, then moves the other row only when
            // that row's checked position clashes. Example for P2: with the other row at position
            // 3, it moves to 2 and computerCount becomes 2, while at positions 0 to 2 it is left
            // alone. P4 and C3 force the other row without testing it.
            switch (icon) {
                case P1:
                    GameConfig.playerCount = 1;
                    if (choices.get(0).checked) {
                        selectOnly(choices, 3);
                        GameConfig.computerCount = 3;
                    }
                    break;
                case P2:
                    GameConfig.playerCount = 2;
                    if (choices.get(3).checked) {
                        selectOnly(choices, 2);
                        GameConfig.computerCount = 2;
                    }
                    break;
                case P3:
                    GameConfig.playerCount = 3;
                    if (choices.get(2).checked || choices.get(3).checked) {
                        selectOnly(choices, 1);
                        GameConfig.computerCount = 1;
                    }
                    break;
                case P4:
                    GameConfig.playerCount = 4;
                    selectOnly(choices, 0);
                    GameConfig.computerCount = 0;
                    break;
                case C0:
                    GameConfig.computerCount = 0;
                    if (choices.get(0).checked) {
                        // C0 alone also moves its own row: with the other row at position 0, this
                        // row goes to 2 and the other row to 1. Both counts then become 2,
                        // overwriting the 0 just written.
                        selectOnly(group, 2);
                        selectOnly(choices, 1);
                        GameConfig.computerCount = 2;
                        GameConfig.playerCount = 2;
                    }
                    break;
                case C1:
                    GameConfig.computerCount = 1;
                    if (choices.get(3).checked) {
                        selectOnly(choices, 2);
                        GameConfig.playerCount = 3;
                    }
                    break;
                case C2:
                    GameConfig.computerCount = 2;
                    if (choices.get(2).checked || choices.get(3).checked) {
                        selectOnly(choices, 1);
                        GameConfig.playerCount = 2;
                    }
                    break;
                case C3:
                    GameConfig.computerCount = 3;
                    selectOnly(choices, 0);
                    GameConfig.playerCount = 1;
                    break;
            }
        } else {
            // On deselection each case re-checks a replacement in this row, chosen from the other
            // row's checked position, and writes the matching count. Every case tests positions 0
            // to 3, so only an other row with nothing checked there leaves this row empty and the
            // counts unchanged.
            switch (icon) {
                case P1:
                    if (choices.get(0).checked) {
                        selectOnly(group, 3);
                        GameConfig.playerCount = 4;
                    } else if (choices.get(1).checked) {
                        selectOnly(group, 2);
                        GameConfig.playerCount = 3;
                    } else if (choices.get(2).checked) {
                        selectOnly(group, 1);
                        GameConfig.playerCount = 2;
                    } else if (choices.get(3).checked) {
                        selectOnly(group, 1);
                        GameConfig.playerCount = 2;
                        selectOnly(choices, 2);
                        GameConfig.computerCount = 2;
                    }
                    break;
                case P2:
                    if (choices.get(2).checked || choices.get(3).checked) {
                        selectOnly(group, 0);
                        GameConfig.playerCount = 1;
                    } else if (choices.get(1).checked) {
                        selectOnly(group, 2);
                        GameConfig.playerCount = 3;
                    } else if (choices.get(0).checked) {
                        selectOnly(group, 3);
                        GameConfig.playerCount = 4;
                    }
                    break;
                case P3:
                    if (choices.get(1).checked || choices.get(3).checked) {
                        selectOnly(group, 0);
                        GameConfig.playerCount = 1;
                    } else if (choices.get(2).checked) {
                        selectOnly(group, 1);
                        GameConfig.playerCount = 2;
                    } else if (choices.get(0).checked) {
                        selectOnly(group, 3);
                        GameConfig.playerCount = 4;
                    }
                    break;
                case P4:
                    if (choices.get(3).checked) {
                        selectOnly(group, 0);
                        GameConfig.playerCount = 1;
                    } else if (choices.get(0).checked || choices.get(2).checked) {
                        selectOnly(group, 1);
                        GameConfig.playerCount = 2;
                    } else if (choices.get(1).checked) {
                        selectOnly(group, 2);
                        GameConfig.playerCount = 3;
                    }
                    break;
                case C0:
                    if (choices.get(0).checked) {
                        selectOnly(group, 3);
                        GameConfig.computerCount = 3;
                    } else if (choices.get(1).checked) {
                        selectOnly(group, 2);
                        GameConfig.computerCount = 2;
                    } else if (choices.get(2).checked) {
                        selectOnly(group, 1);
                        GameConfig.computerCount = 1;
                    } else if (choices.get(3).checked) {
                        // Here both rows move: this row to position 3 with computerCount 3, and
                        // the other row to position 0 with playerCount 1.
                        selectOnly(group, 3);
                        GameConfig.computerCount = 3;
                        selectOnly(choices, 0);
                        GameConfig.playerCount = 1;
                    }
                    break;
                case C1:
                    if (choices.get(0).checked) {
                        selectOnly(group, 3);
                        GameConfig.computerCount = 3;
                    } else if (choices.get(1).checked) {
                        selectOnly(group, 2);
                        GameConfig.computerCount = 2;
                    } else if (choices.get(2).checked || choices.get(3).checked) {
                        selectOnly(group, 0);
                        GameConfig.computerCount = 0;
                    }
                    break;
                case C2:
                    if (choices.get(0).checked) {
                        selectOnly(group, 3);
                        GameConfig.computerCount = 3;
                    } else if (choices.get(1).checked || choices.get(3).checked) {
                        selectOnly(group, 0);
                        GameConfig.computerCount = 0;
                    } else if (choices.get(2).checked) {
                        selectOnly(group, 1);
                        GameConfig.computerCount = 1;
                    }
                    break;
                case C3:
                    if (choices.get(0).checked || choices.get(1).checked || choices.get(2).checked) {
                        selectOnly(group, 1);
                        GameConfig.computerCount = 1;
                    } else if (choices.get(3).checked) {
                        selectOnly(group, 0);
                        GameConfig.computerCount = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Hands the regions, icon and initial checked state to Choice; choices stays null until it is
     * set from outside.
     */
    public ExclusiveToggle(Array<Atlas.Region> regions, Icons icon, boolean checked) {
        super(regions, icon, checked);
    }
}
