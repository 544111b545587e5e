/*
 * Starts the Spring Boot application; auto-configuration and component scanning begin at this
 * package.
 */
package com.landavo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class LandaVoApplication {

    public static void main(String[] args) {
        SpringApplication.run(LandaVoApplication.class, args);
    }
}
