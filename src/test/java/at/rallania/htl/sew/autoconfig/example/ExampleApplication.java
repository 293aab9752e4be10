/*
 * Boots a sample Spring application whose login users come from a JPA repository, and saves two
 * users with BCrypt-hashed passwords at startup.
 */
package at.rallania.htl.sew.autoconfig.example;

import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

@SpringBootApplication
public class ExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public UserDetailsService userDetailsService(UserRepository users) {
        // Looks up the login name in the repository; an unknown name throws
        // UsernameNotFoundException, which Spring Security treats as a failed login.
        return name -> users.findByName(name).orElseThrow(() -> new UsernameNotFoundException(name));
    }

    @Bean
    public CommandLineRunner addUsers(UserRepository users) {
        // One encoder is made when the bean is built; the runner encodes both passwords when it
        // runs, so the stored values are BCrypt hashes.
        BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
        return args -> users.saveAll(List.of(new User("alice", encoder.encode("secret")),
                new User("bob", encoder.encode("hunter2"))));
    }
}
