/*
 * Tests the sample application over real HTTP on a random port: HTTP Basic login, that user JSON
 * hides the password hash, and that notes record their author and last editor from the logged-in
 * user. The last test starts AuthAutoConfig alone and checks that it creates no AuditorAware bean.
 */
package at.rallania.htl.sew.autoconfig.example;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import at.rallania.htl.sew.autoconfig.AuthAutoConfig;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.domain.AuditorAware;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExampleTest {
    @Autowired
    TestRestTemplate rest;
    @Autowired
    NoteRepository notes;

    @Test
    void login() {
        // These are the credentials that ExampleApplication's startup runner stores.
        TestRestTemplate alice = rest.withBasicAuth("alice", "secret");
        assertThat(alice.getForEntity("/notes", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        // A wrong password and a request with no credentials (next line) both get 401.
        assertThat(rest.withBasicAuth("alice", "wrong").getForEntity("/notes", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(rest.getForEntity("/notes", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        // The user resource must name alice but contain neither a password field nor the BCrypt
        // hash prefix; id 1 relies on alice being saved first.
        assertThat(alice.getForObject("/users/1", String.class)).contains("alice").doesNotContain("password", "$2a$");
    }

    @Test
    void auditing() {
        TestRestTemplate alice = rest.withBasicAuth("alice", "secret");
        TestRestTemplate bob = rest.withBasicAuth("bob", "hunter2");
        // postForLocation returns the new note's Location header, which serves as the base URL for
        // its author and editor links.
        var note = alice.postForLocation("/notes", Map.of("text", "hi"));
        assertThat(name(alice, note + "/author")).isEqualTo("alice");
        // The test expects no editor right after creation, so the editor link answers 404.
        assertThat(alice.getForEntity(note + "/editor", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        bob.patchForObject(note, Map.of("text", "edited"), String.class);
        assertThat(name(bob, note + "/editor")).isEqualTo("bob");
        // Bob's edit sets only the editor, and the author stays alice.
        assertThat(name(bob, note + "/author")).isEqualTo("alice");
        // With an anonymous authentication in this thread's context, a note saved directly must
        // get a null author. Clearing the context afterwards keeps it from leaking into other
        // tests on the same thread.
        SecurityContextHolder.getContext().setAuthentication(new AnonymousAuthenticationToken("key", "anonymousUser", List.of(() -> "ROLE_ANONYMOUS")));
        assertThat(notes.save(new Note()).author).isNull();
        SecurityContextHolder.clearContext();
    }

    private static Object name(TestRestTemplate as, String url) {
        // Reads the linked user as a JSON map and returns its name field.
        return as.getForObject(url, Map.class).get("name");
    }

    @Test
    void offWithoutUserDetailsService() {
        // Runs AuthAutoConfig in a bare context without any of the example application's beans.
        new ApplicationContextRunner().withConfiguration(AutoConfigurations.of(AuthAutoConfig.class))
                .run(context -> assertThat(context).doesNotHaveBean(AuditorAware.class));
    }
}
