package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/** Stand-in for ButterKnife 7's @Bind (view ids of a field); its $$ViewBinder does the binding. */
@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    int[] value();
}
