/*
 * Pulls each edge's score value through its node and compares the two values with compareValues,
 * so edge lists can be sorted by score.
 */
package app.stories;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.models.Edge;
import app.models.Node;
import app.models.Score;

// Orders edges by score, lowest first
public final class ScoreAscComparator<T> implements Comparator {
   /**
    * A missing node or score passes null to compareValues. Non-Edge elements throw ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      Node firstNode = ((Edge)first).getNode();
      Integer secondScore = null;
      Score score;
      Integer firstScore;
      if(firstNode != null && (score = firstNode.getScore()) != null) {
         firstScore = score.getValue();
      } else {
         firstScore = null;
      }

      Node secondNode = ((Edge)second).getNode();
      if(secondNode != null) {
         Score otherScore = secondNode.getScore();
         if(otherScore != null) {
            secondScore = otherScore.getValue();
         }
      }

      // compareValues ranks null below any number, so edges with no score sort first. Scores 3 and
      // 7 give a negative result, keeping 3 ahead.
      return ComparisonsKt.compareValues(firstScore, secondScore);
   }
}
